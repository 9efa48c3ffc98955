/*
 * Builds list form parameters that show any entity's records through a single custom list plugin,
 * which receives the entity, entry and fields to show as custom parameters.
 * getAcctGroupShowParameter applies this to account groups, with fixed columns, the caller's
 * filters and multi-select.
 */
package kd.tmc.fca.common.helper;

import java.util.ArrayList;
import java.util.List;

import kd.bos.dataentity.resource.ResManager;
import kd.bos.entity.plugin.Plugin;
import kd.bos.form.FormConfig;
import kd.bos.form.FormMetadataCache;
import kd.bos.form.ShowFormHelper;
import kd.bos.list.ListFilterParameter;
import kd.bos.list.ListShowParameter;
import kd.bos.orm.query.QFilter;

/**
 * 动态对象列表工具类
 *
 */
public class DynamicListHelper {
    /**
     * 创建动态对象列表（自定义列表插件）
     * @param entity 实体名
     * @param entry 分录名
     * @param showFields 显示字段
     * @return 动态对象列表
     */
    public static ListShowParameter createDynamicListShowParameter(String entity, String entry, List<String> showFields) {
        ListShowParameter lsp = ShowFormHelper.createShowListForm(entity, false, 2);

        // The plugin reads these custom parameters to know what to load; isEntryMain is always
        // true here.
        lsp.setCustomParam("entity", entity);
        lsp.setCustomParam("entry", entry);
        lsp.setCustomParam("isEntryMain", Boolean.TRUE);
        lsp.setCustomParam("showFields", showFields);
        // 先确定基本信息
        if (lsp.getFormId() == null) {
            lsp.setFormId("bos_list");
        }

        FormConfig formConfig = lsp.getFormConfig();
        if (formConfig == null) {
            formConfig = FormMetadataCache.getFormConfig(lsp.getFormId());
            lsp.setFormConfig(formConfig);
        }

        List<Plugin> plugins = formConfig.getPlugins();
        // Clearing the config's plugin list before adding one leaves the custom list plugin as the
        // only plugin registered on the form.
        plugins.clear();
        // 插入插件
        Plugin p = new Plugin();
        p.setClassName("kingdee.tmc.fca.mainpage.fca_dynamicobjshowlist");
        p.setType(1);
        plugins.add(p);

        lsp.setAppId("fca");

        return lsp;
    }

    public static ListShowParameter getAcctGroupShowParameter(List<QFilter> qfilters) {
        List<String> showFields = new ArrayList<>();
        showFields.add("name");
        showFields.add("company.name");
        showFields.add("accountbank");
        showFields.add("acctname");
        showFields.add("bank.name");
        showFields.add("currency.name");

        // No entry name is passed, so the plugin gets a null entry for account groups.
        ListShowParameter lsp = DynamicListHelper.createDynamicListShowParameter("fca_acctgroup", null, showFields);
        ListFilterParameter lfp = new ListFilterParameter();
        // The caller's filters are appended to the new filter parameter's own list, so an empty
        // list leaves the account groups unfiltered.
        lfp.getQFilters().addAll(qfilters);
        lsp.setListFilterParameter(lfp);

        lsp.setMultiSelect(true);
        lsp.setCaption(ResManager.loadKDString("母子账户组", "DynamicListHelper_0", "tmc-fca-common"));
        return lsp;
    }
}
