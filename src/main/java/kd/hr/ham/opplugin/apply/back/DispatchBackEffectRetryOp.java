/*
 * Retries the effect step of a dispatch-back bill as an operation plugin. It loads every field of
 * "ham_dispback" and adds a retry validator. Inside the transaction it writes change info onto the
 * bills. After the transaction it passes each bill to the bill service so the synced change result
 * is executed.
 */
package kd.hr.ham.opplugin.apply.back;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.metadata.IDataEntityProperty;
import kd.bos.entity.EntityMetadataCache;
import kd.bos.entity.MainEntityType;
import kd.bos.entity.plugin.AbstractOperationServicePlugIn;
import kd.bos.entity.plugin.AddValidatorsEventArgs;
import kd.bos.entity.plugin.PreparePropertysEventArgs;
import kd.bos.entity.plugin.args.AfterOperationArgs;
import kd.bos.entity.plugin.args.BeginOperationTransactionArgs;
import kd.hr.ham.business.domain.service.bill.IDispatchBackBillService;
import kd.hr.ham.business.domain.service.handler.DispatchBackHPFSTemplatePropertyHandler;
import kd.sdk.hr.hpfs.opplugin.BusinessPerChgTplRetryValidator;

public class DispatchBackEffectRetryOp extends AbstractOperationServicePlugIn {

	// 启动时，添加全字段
	@Override
	public void onPreparePropertys(final PreparePropertysEventArgs evt) {
		// The framework's field list is changed in place, so every field key of ham_dispback gets
		// loaded for the handler and service used later.
		final List<String> fieldKeys = evt.getFieldKeys();
		final MainEntityType dataEntityType = EntityMetadataCache.getDataEntityType("ham_dispback");
		final Map<String, IDataEntityProperty> allFields = dataEntityType.getAllFields();
		fieldKeys.addAll(allFields.keySet());
	}

	@Override
	public void onAddValidators(final AddValidatorsEventArgs args) {
		// The base validators are kept and the retry validator is added beside them.
		super.onAddValidators(args);
		args.getValidators().add(new BusinessPerChgTplRetryValidator());
	}

	// 业务动作前，塞信息
	@Override
	public void beginOperationTransaction(final BeginOperationTransactionArgs e) {
		// This runs inside the operation transaction, before afterExecuteOperationTransaction, so
		// each bill already holds the change info when the service reads it.
		DispatchBackHPFSTemplatePropertyHandler.getInstance().setPerChgInfo(e.getDataEntities());
	}

	// 业务动作后，继续
	@Override
	public void afterExecuteOperationTransaction(final AfterOperationArgs e) {
		// Bills are handled one by one in array order, and an exception from one stops the ones
		// after it.
		Arrays.stream(e.getDataEntities()).forEach(t -> {
			// 执行
			IDispatchBackBillService.getInstance().executeBySyncChgResult(t);
		});
	}
}
