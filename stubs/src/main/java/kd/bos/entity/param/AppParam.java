// Stand-in for the host platform's app parameter address: app, view type and org.
package kd.bos.entity.param;

public class AppParam {
    private long orgId;
    private String viewType;
    private String appId;

    public long getOrgId() {
        return orgId;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public String getViewType() {
        return viewType;
    }

    public void setViewType(String viewType) {
        this.viewType = viewType;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }
}
