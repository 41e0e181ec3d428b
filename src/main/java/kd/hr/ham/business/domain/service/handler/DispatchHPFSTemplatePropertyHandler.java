/*
 * Fills the person-change info on dispatch bills before their change is run again: perchgstatus
 * becomes the waiting status code followed by a comma. The dispatch-back handler is the same with
 * its own waiting status.
 */
package kd.hr.ham.business.domain.service.handler;

import kd.bos.dataentity.entity.DynamicObject;
import kd.hr.ham.common.dispatch.enums.DispatchStatusEnum;

public class DispatchHPFSTemplatePropertyHandler {
    private static final DispatchHPFSTemplatePropertyHandler INSTANCE =
            new DispatchHPFSTemplatePropertyHandler(DispatchStatusEnum.WAIT_DISPATCH);

    private final DispatchStatusEnum waitStatus;

    protected DispatchHPFSTemplatePropertyHandler(DispatchStatusEnum waitStatus) {
        this.waitStatus = waitStatus;
    }

    public static DispatchHPFSTemplatePropertyHandler getInstance() {
        return INSTANCE;
    }

    public void setPerChgInfo(DynamicObject[] bills) {
        for (DynamicObject bill : bills) {
            bill.set("perchgstatus", waitStatus.getCode() + ",");
        }
    }
}
