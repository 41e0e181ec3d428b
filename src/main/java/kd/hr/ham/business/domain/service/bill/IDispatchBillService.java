/*
 * Reads, commits and completes dispatch bills (ham_dispatch).
 */
package kd.hr.ham.business.domain.service.bill;

import kd.bos.dataentity.entity.DynamicObject;

public interface IDispatchBillService {

    static IDispatchBillService getInstance() {
        return new DispatchBillServiceImpl();
    }

    /**
     * 按 id 查询派出单
     */
    DynamicObject[] queryDispatch(Object[] ids);

    /**
     * 批量提交派遣申请
     */
    void batchCommitDispatchApply(DynamicObject[] bills);

    /**
     * 执行人员变动并按结果更新单据
     */
    void executeBySyncChgResult(DynamicObject bill);
}
