// Stand-in for the platform class OperationServiceHelper: the host's run of an operation on bills, with the
// plug-in that the entity's metadata binds to the operation key.
package kd.bos.servicehelper.operation;

import java.util.Arrays;

import kd.bos.dataentity.OperateOption;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.EntityMetadataCache;
import kd.bos.entity.ExtendedDataEntity;
import kd.bos.entity.operate.result.OperationResult;
import kd.bos.entity.plugin.AbstractOperationServicePlugIn;
import kd.bos.entity.plugin.AddValidatorsEventArgs;
import kd.bos.entity.plugin.PreparePropertysEventArgs;
import kd.bos.entity.plugin.args.AfterOperationArgs;
import kd.bos.entity.plugin.args.BeforeOperationArgs;
import kd.bos.entity.plugin.args.BeginOperationTransactionArgs;
import kd.bos.entity.validate.AbstractValidator;

/**
 * Fires the plug-in's events and validators in this process without any database transaction, and
 * writes bills only for the save and submit keys, into SaveServiceHelper's map, unlike the
 * platform, which runs the operation inside a database transaction.
 */
public class OperationServiceHelper {
    public static OperationResult executeOperate(String operationKey, String entityNumber, DynamicObject[] bills,
            OperateOption option) {
        String plugInClass = EntityMetadataCache.getDataEntityType(entityNumber).getOperationPlugIn(operationKey);
        if (plugInClass == null) {
            throw new IllegalArgumentException("No operation " + operationKey + " on " + entityNumber);
        }
        AbstractOperationServicePlugIn plugIn;
        try {
            plugIn = (AbstractOperationServicePlugIn) Class.forName(plugInClass).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + plugInClass, e);
        }
        plugIn.onPreparePropertys(new PreparePropertysEventArgs());
        if (!option.containsVariable("entitynumber")) {
            option.setVariableValue("entitynumber", entityNumber);
        }
        AddValidatorsEventArgs validatorArgs = new AddValidatorsEventArgs();
        plugIn.onAddValidators(validatorArgs);
        OperationResult result = new OperationResult();
        ExtendedDataEntity[] dataEntities = Arrays.stream(bills).map(ExtendedDataEntity::new)
                .toArray(ExtendedDataEntity[]::new);
        for (AbstractValidator validator : validatorArgs.getValidators()) {
            validator.initialize(dataEntities, option, result);
            validator.validate();
        }
        DynamicObject[] passed = Arrays.stream(bills).filter(bill -> !result.isRefused(bill))
                .toArray(DynamicObject[]::new);
        if (passed.length == 0) {
            return result;
        }
        plugIn.beforeExecuteOperationTransaction(new BeforeOperationArgs(passed));
        plugIn.beginOperationTransaction(new BeginOperationTransactionArgs(passed));
        if ("save".equals(operationKey) || "submit".equals(operationKey)) {
            SaveServiceHelper.save(passed);
        }
        plugIn.afterExecuteOperationTransaction(new AfterOperationArgs(passed));
        Arrays.stream(passed).map(DynamicObject::getPkValue).forEach(result.getSuccessPkIds()::add);
        return result;
    }
}
