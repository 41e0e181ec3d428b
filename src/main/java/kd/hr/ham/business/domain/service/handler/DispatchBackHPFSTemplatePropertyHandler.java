/*
 * Fills the person-change info on dispatch-back bills: the WAIT_BACK status.
 */
package kd.hr.ham.business.domain.service.handler;

import kd.hr.ham.common.dispatch.enums.DispatchStatusEnum;

public class DispatchBackHPFSTemplatePropertyHandler extends DispatchHPFSTemplatePropertyHandler {
    private static final DispatchBackHPFSTemplatePropertyHandler INSTANCE =
            new DispatchBackHPFSTemplatePropertyHandler();

    /**
     * The constructor is private, so INSTANCE is the only instance of this handler.
     */
    private DispatchBackHPFSTemplatePropertyHandler() {
        // Passing WAIT_BACK makes the inherited setPerChgInfo write "3," to perchgstatus instead
        // of the dispatch handler's "1,".
        super(DispatchStatusEnum.WAIT_BACK);
    }

    public static DispatchBackHPFSTemplatePropertyHandler getInstance() {
        return INSTANCE;
    }
}
