/*
 * Copies the planned dispatch-in values on a dispatch bill into the actual dispatch-in fields, and
 * supplies the field keys that the bill's operation plug-ins need loaded. The save, pre-submit and
 * submit operations call addValidateField while preparing properties, so the fields that are
 * checked and copied are present on the data packages. The save and submit paths then call
 * setPlanToIn only for bills whose disoutinorder is "1" and whose instatus is empty. setPlanToIn
 * writes directly onto the object it is given, resolves the HR business unit through
 * IDispatchHRCSService, and rebuilds two multi-select collections through copyProperty. The class
 * holds no state beyond a lazily created singleton.
 */
package kd.hr.ham.opplugin.apply;

import com.google.common.collect.Maps;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.hr.ham.business.domain.service.common.IDispatchHRCSService;
import kd.hr.ham.common.dispatch.constants.DispatchBillConstants;
import kd.hr.hbp.common.util.HRStringUtils;

public class DispatchBillOpUtil implements DispatchBillConstants {
    private static final Log log = LogFactory.getLog(DispatchBillOpUtil.class);

    private DispatchBillOpUtil() {
    }

    /**
     * 单例持有者模式
     *
     */
    private static class DispatchBillOpUtilHolder {
        /**
         * The JVM initialises this nested class only on the first getInstance call, so the
         * instance is created lazily, and class initialisation guarantees it is built exactly once
         * without explicit locking.
         */
        private static final DispatchBillOpUtil INSTANCE = new DispatchBillOpUtil();
    }

    /**
     * 获取 DispatchBillOpUtil 单例
     */
    public static DispatchBillOpUtil getInstance() {
        return DispatchBillOpUtilHolder.INSTANCE;
    }

    /**
     * 增加插件验证字段
     */
    public void addValidateField(List<String> fieldKeys) {
        //派出分录关联字段
        fieldKeys.add("disoutinorder");
        // instatus must be loaded because the save and submit paths skip the plan-to-in copy
        // whenever it is non-empty.
        fieldKeys.add("instatus");
        fieldKeys.add("outstatus");
        //派出到期日
        fieldKeys.add("leavedate");
        //派出信息 计划到岗日期
        fieldKeys.add("planreachdate");
        //派出信息 本次到岗日期
        fieldKeys.add("reachdate");
        //派出信息 计划开始日期
        fieldKeys.add("planstartdate");
        //派出信息 计划结束日期
        fieldKeys.add("planenddate");
        //生效日期与结束日期
        fieldKeys.add("startdate");
        fieldKeys.add("enddate");
        //派出信息 计划派出类型
        fieldKeys.add("plandisptype");
        //派出信息 计划派出原因
        fieldKeys.add("plandispreason");
        //派入信息 计划国家/地区
        fieldKeys.add("plancountry");
        //派入信息 计划派入公司
        fieldKeys.add("plancompanyin");
        //派入信息  计划派入部门
        fieldKeys.add("plandepin");
        //派入信息 计划派入人员
        fieldKeys.add("plancmpempin");
        //派入信息 计划员工分组
        fieldKeys.add("radiogroupfield");
        //派入信息 计划派入岗位
        fieldKeys.add("planpositionin");
        //派入信息 计划派入标准岗位
        fieldKeys.add("planstandardposin");
        //派出信息 实际派出类型
        fieldKeys.add("disptype");
        //派出信息 实际派出原因
        fieldKeys.add("dispreason");
        //派入信息 计划派入职务
        fieldKeys.add("planjob");
        //派入信息 派入职务
        fieldKeys.add("jobin");
        //  派入信息字段
        fieldKeys.add("countryin");
        fieldKeys.add("companyin");
        fieldKeys.add("deptin");
        fieldKeys.add("cmpempin");
        fieldKeys.add("empgroupin");
        fieldKeys.add("inradiogroupfield");
        fieldKeys.add("positionin");
        fieldKeys.add("standardposin");
        fieldKeys.add("baselocationin");

        //派出事项与人员档案
        fieldKeys.add("affaction");
        // ermanfile is required because setPlanToIn dereferences it for depemp and depemp_id, and
        // affaction is read by the save operation's isnewchgaction check.
        fieldKeys.add("ermanfile");
    }

    /**
     * 赋值关联信息
     */
    public void setPlanSubmitToInInfo(DynamicObject[] dys) {
        log.info("submit_data_id_setPlanToIn_start");
        for (DynamicObject dyObj : dys) {
            String order = dyObj.getString("disoutinorder");
            String inStatus = dyObj.getString("instatus");
            log.info("id:{}_submit_data_id_setPlanToIn_end_order: {}", dyObj.getPkValue(), order);
            log.info("submit_data_id_setPlanToIn_end_inStatus: {}", inStatus);
            // The copy runs only when disoutinorder is exactly the string "1" and HRStringUtils
            // reports instatus as empty. For example, order "1" with an empty status copies, order
            // "1" with any status text skips, and order "2" always skips.
            if ("1".equals(order) && HRStringUtils.isEmpty(inStatus)) {
                setPlanToIn(dyObj);
            }
        }
        log.info("submit_data_id_setPlanToIn_end");
    }

    /**
     * @param billObj 单据数据包
     */
    public static void setPlanToIn(DynamicObject billObj) {
        // ermanfile is dereferenced without a null check, so a bill with no person file throws a
        // NullPointerException on the next line.
        DynamicObject personFile = billObj.getDynamicObject("ermanfile");
        long depEmpId = personFile.getLong("depemp_id");
        // depEmpId is only logged; personfield receives the depemp object itself rather than this
        // id.
        log.info("depEmpId: {}", depEmpId);
        // 派入人员
        billObj.set("personfield", personFile.get("depemp"));
        // 派入国家/地区
        billObj.set("countryin", billObj.get("plancountry"));
        // Each assignment overwrites the actual field unconditionally, so an empty planned value
        // clears an actual value that was already entered. Both deptin and adminorgin take
        // plandepin, and orgin is resolved from plandepin.id through getHrBuId.
        log.info("plancountry:{}", billObj.get("plancountry"));
        // 派入公司
        billObj.set("companyin", billObj.get("plancompanyin"));
        // 派入部门

        billObj.set("deptin", billObj.get("plandepin"));
        // 派入行政组织
        billObj.set("adminorgin", billObj.get("plandepin"));

        // 人力资源业务单元
        billObj.set("orgin", getHrBuId(billObj.getLong("plandepin.id")));

        // 派入人员
        billObj.set("cmpempin", billObj.get("plancmpempin"));
        // 派入员工分组
        billObj.set("inradiogroupfield", billObj.get("radiogroupfield"));
        // Further down, empgroupin always receives the fixed value 1010L, whatever was planned.
        // The superior and in-charge collections are rebuilt by copyProperty, which discards their
        // existing entries.
        log.info("radiogroupfield:{}", billObj.get("radiogroupfield"));
        // 派入岗位
        billObj.set("positionin", billObj.get("planpositionin"));
        // 派入标准岗位
        billObj.set("standardposin", billObj.get("planstandardposin"));

        // 派入职务
        billObj.set("jobin", billObj.get("planjob"));
        // 派入主管/直接上级
        copyProperty(billObj, "dispatchplansup", "dispatchinsuperior");
        // 派入负责人/分管领导
        copyProperty(billObj, "dispatchplanincha", "dispatchinincharge");
        // 到岗日期
        billObj.set("reachdate", billObj.get("planreachdate"));
        // 员工组
        billObj.set("empgroupin", 1010L);

        // 派出原因
        billObj.set("dispreason", billObj.get("plandispreason"));
        // Reason, type, start and end dates and duration are copied last. None of the copies in
        // this method reads a field that an earlier step writes, so their order does not affect
        // the result.
        log.info("plandispreason:{}", billObj.get("plandispreason"));
        // 派出类型
        billObj.set("disptype", billObj.get("plandisptype"));
        // 生效开始日期
        billObj.set("startdate", billObj.get("planstartdate"));
        // 生效结束日期
        billObj.set("enddate", billObj.get("planenddate"));
        // 期限
        billObj.set("duration", billObj.get("planduration"));
    }

    /**
     * Builds a one-entry map from the department id to the singleton set {103010L} and queries
     * business units with type 1010L. It returns the hrBuId of the first result only. For example,
     * dept 42 gives param {42:[103010]}, and a result [{hrBuId:7},{hrBuId:9}] yields 7. A null or
     * empty result list yields 0L, and a first map without the hrBuId key yields null.
     */
    private static Object getHrBuId(long deptId) {
        Map<Long, Set<Long>> param = Maps.newHashMapWithExpectedSize(4);
        param.put(deptId, Collections.singleton(103010L));
        log.info("IDispatchHRCSService.invokeGetHrBuByBusinessType type_id {}", 1010L);
        List<Map<String, Long>> maps = IDispatchHRCSService.getInstance().invokeGetHrBuByBusinessType(param, 1010L);
        if (!Objects.isNull(maps) && !maps.isEmpty()) {
            return maps.get(0).get("hrBuId");
        }
        log.info("IDispatchHRCSService.invokeGetHrBuByBusinessType => null");
        return 0L;
    }

    /**
     * 复制属性
     *
     * @param obj     DynamicObject
     * @param fromKey 来源分录
     * @param toKey   目标分录
     */
    private static void copyProperty(DynamicObject obj, String fromKey, String toKey) {
        // Both entry collections are looked up on the same bill. fromKey and toKey must name
        // multi-value properties whose rows carry fbasedataid.
        DynamicObjectCollection fromColl = obj.getDynamicObjectCollection(fromKey);
        DynamicObjectCollection toColl = obj.getDynamicObjectCollection(toKey);
        // The target is cleared first so that repeated calls do not accumulate rows; source rows A
        // and B always leave the target holding exactly A and B.
        toColl.clear();
        for (DynamicObject fromObj : fromColl) {
            // New rows are built from the target's own row type, and only fbasedataid is copied,
            // so any other column on the source rows is not carried over.
            DynamicObject toBaseDataIdObj = new DynamicObject(toColl.getDynamicObjectType());
            toBaseDataIdObj.set("fbasedataid", fromObj.getDynamicObject("fbasedataid"));
            toColl.add(toBaseDataIdObj);
        }
        obj.set(toKey, toColl);
    }
}
