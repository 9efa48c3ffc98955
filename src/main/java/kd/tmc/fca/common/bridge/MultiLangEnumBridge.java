package kd.tmc.fca.common.bridge;

import kd.bos.dataentity.resource.ResManager;

/**
 * Keeps an enum label's default text with its resource key and project, and loads the label
 * through ResManager each time it is asked for.
 */
public class MultiLangEnumBridge {
    private final String text;
    private final String resKey;
    private final String project;

    public MultiLangEnumBridge(String text, String resKey, String project) {
        this.text = text;
        this.resKey = resKey;
        this.project = project;
    }

    public String loadKDString() {
        return ResManager.loadKDString(text, resKey, project);
    }
}
