// Stand-in for the host platform's form helper: a list of the entity's bills.
package kd.bos.form;

import kd.bos.list.ListShowParameter;

public class ShowFormHelper {
    public static ListShowParameter createShowListForm(String entity, boolean isMultiSelect, int f7Style) {
        ListShowParameter parameter = new ListShowParameter();
        parameter.setBillFormId(entity);
        parameter.setMultiSelect(isMultiSelect);
        return parameter;
    }
}
