/*
 * Opens modal dialog forms for transfer bills, passing the selected ids as JSON and routing the
 * close event back to the calling plugin under a callback id.
 */
package kd.tmc.fca.common.helper;

import java.util.List;

import kd.bos.dataentity.serialization.SerializationUtils;
import kd.bos.form.CloseCallBack;
import kd.bos.form.FormShowParameter;
import kd.bos.form.ShowType;
import kd.bos.form.plugin.AbstractFormPlugin;

public class TransBillDlgHelper {
	
	/**
	 * 转账单确认已付确认框
	 * @param plugin
	 * @param idList
	 * */
	public static void showConfirmPayDlg(AbstractFormPlugin plugin, List<Object> idList, String callbackId) {
		
		// Both public helpers only choose the form id and delegate to showDlg.
		showDlg(plugin, "fca_transpaydlg", idList, callbackId);
		
	}
	
	/**
	 * 转账单指令丢弃原因
	 * @param plugin
	 * @param idList
	 * */
	public static void showDiscardDetailDlg(AbstractFormPlugin plugin, List<Object> idList, String callbackId) {
		
		showDlg(plugin, "fca_transdiscarddlg", idList, callbackId);
		
	}
	
	/**
	 * 弹窗的统一提示框
	 * */
	public static void showDlg(AbstractFormPlugin plugin, String formId, List<Object> idList, String callbackId) {
		
		FormShowParameter para = new FormShowParameter();
		
		para.setFormId(formId);
		para.getOpenStyle().setShowType(ShowType.Modal);
		
		// On close the plugin gets a callback tagged with callbackId, which is how it tells these
		// dialogs apart.
		para.setCloseCallBack(new CloseCallBack(plugin, callbackId));
		
		// The dialog must parse this JSON string to get the ids back.
		para.setCustomParam("idList", SerializationUtils.toJsonString(idList));
		
		plugin.getView().showForm(para);
	}

}
