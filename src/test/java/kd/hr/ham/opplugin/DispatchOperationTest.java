/*
 * Drives the dispatch module end to end through OperationServiceHelper.executeOperate and entity
 * metadata, as DispatchExample does, and checks bills read back from the store. Most cases build
 * bills with DispatchExample.dispatchBill: number DP-1, person file 501, planned dept 42 and one
 * planned superior, person 900. stored() reloads a bill by primary key and asserts that exactly
 * one comes back. The unit mapping for org 42 is held once for the whole class before any test
 * runs. The cases cover what save fills, what presubmit refuses, what submit stores, the statuses
 * effectretry writes and the two date validators.
 */
package kd.hr.ham.opplugin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Date;
import java.util.Collections;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import kd.bos.dataentity.OperateOption;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.EntityMetadataCache;
import kd.bos.entity.operate.result.OperationResult;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.DispatchServiceHelper;
import kd.bos.servicehelper.operation.OperationServiceHelper;
import kd.hr.ham.example.DispatchExample;

/** Runs the module's operations the way the platform does, through the metadata and the host stand-in. */
class DispatchOperationTest {
    /**
     * Expected when a person file's businessstatus is "0" and no option names the dispatch-out
     * form; it uses the dispatch-in wording.
     */
    private static final String DISPATCH_IN_MSG = "该员工的任职信息已变化，请重新发起派入申请。";

    /**
     * Runs once before all tests. Org 43 stays unmapped, and the missing-unit case depends on
     * that.
     */
    @BeforeAll
    static void holdHrBu() {
        DispatchServiceHelper.putHrBu(42L, 1010L, 7L);
    }

    @Test
    void saveFillsBillnoStatusAndActualDispatchIn() {
        DynamicObject bill = dispatchBill("1");
        assertTrue(run("save", "ham_dispatch", OperateOption.create(), bill).isSuccess());
        DynamicObject stored = stored("ham_dispatch", bill);
        // Each value traces back to dispatchBill: billno from number, "1," as the WAIT_DISPATCH
        // code plus a comma, deptin from plandepin 42, orgin 7 from the held unit, and startdate
        // from planstartdate.
        assertEquals("DP-1", stored.get("billno"));
        assertEquals("1,", stored.get("perchgstatus"));
        assertEquals(42L, stored.getLong("deptin.id"));
        assertEquals(7L, stored.get("orgin"));
        assertEquals(Date.valueOf("2027-01-01"), stored.get("startdate"));
        assertEquals(1, stored.getDynamicObjectCollection("dispatchinsuperior").size());
        assertEquals(900L, stored.getDynamicObjectCollection("dispatchinsuperior").get(0).getLong("fbasedataid.id"));
    }

    @Test
    void preSubmitRefusesChangedPersonFileAndChangesNothing() {
        DynamicObject passing = dispatchBill("1");
        // The passing bill shares a batch with one refused for status "0". It must come back
        // untouched as well, so one refusal stops the whole presubmit, and only one message
        // appears.
        OperationResult result = run("presubmit", "ham_dispatch", OperateOption.create(), passing, dispatchBill("0"));
        assertEquals(Collections.singletonList(DISPATCH_IN_MSG), result.getMessages());
        assertNull(passing.get("billno"));
        assertNull(passing.get("deptin"));
        assertNull(passing.get("perchgstatus"));
    }

    @Test
    void submitStoresTheValuesCopiedOnTheReReadBills() {
        DynamicObject bill = dispatchBill("1");
        assertTrue(run("submit", "ham_dispatch", OperateOption.create(), bill).isSuccess());
        // The caller's object stays without deptin while the stored copy has it, because submit
        // writes onto bills it reads again; checks must therefore go through stored().
        assertNull(bill.get("deptin"));
        DynamicObject stored = stored("ham_dispatch", bill);
        assertEquals(42L, stored.getLong("deptin.id"));
        assertEquals(7L, stored.get("orgin"));
    }

    @Test
    void effectRetryCompletesDispatchAndDispatchBack() {
        DynamicObject dispatch = dispatchBill("1");
        run("effectretry", "ham_dispatch", OperateOption.create(), dispatch);
        // "2," is DISPATCHED and "4," is BACKED, the done codes that executeBySyncChgResult writes
        // when the person change succeeds.
        assertEquals("2,", stored("ham_dispatch", dispatch).get("perchgstatus"));
        DynamicObject back = new DynamicObject(EntityMetadataCache.getDataEntityType("ham_dispback"));
        back.set("ermanfile", DispatchExample.ref("hrpi_ermanfile", 501L));
        run("effectretry", "ham_dispback", OperateOption.create(), back);
        assertEquals("4,", stored("ham_dispback", back).get("perchgstatus"));
    }

    @Test
    void effectRetryWithoutPersonFileKeepsWaitingStatus() {
        // A bill with no person file ends at the waiting codes "1," and "3," that the property
        // handlers write, not at the done codes.
        DynamicObject dispatch = new DynamicObject(EntityMetadataCache.getDataEntityType("ham_dispatch"));
        run("effectretry", "ham_dispatch", OperateOption.create(), dispatch);
        assertEquals("1,", stored("ham_dispatch", dispatch).get("perchgstatus"));
        DynamicObject back = new DynamicObject(EntityMetadataCache.getDataEntityType("ham_dispback"));
        run("effectretry", "ham_dispback", OperateOption.create(), back);
        assertEquals("3,", stored("ham_dispback", back).get("perchgstatus"));
    }

    @Test
    void planToInCopyAndStatusFollowTheirGuards() {
        // Three guards are checked in one save: disoutinorder "2" and instatus "1" each stop the
        // copy to deptin, and a change action that is not new keeps its own "9,".
        DynamicObject outFirst = dispatchBill("1");
        outFirst.set("disoutinorder", "2");
        DynamicObject alreadyIn = dispatchBill("1");
        alreadyIn.set("instatus", "1");
        DynamicObject notNewChange = dispatchBill("1");
        notNewChange.getDynamicObject("affaction").set("isnewchgaction", false);
        notNewChange.set("perchgstatus", "9,");
        run("save", "ham_dispatch", OperateOption.create(), outFirst, alreadyIn, notNewChange);
        assertNull(stored("ham_dispatch", outFirst).get("deptin"));
        assertNull(stored("ham_dispatch", alreadyIn).get("deptin"));
        assertEquals("9,", stored("ham_dispatch", notNewChange).get("perchgstatus"));
    }

    @Test
    void missingHrBuGivesZeroAndSuperiorsAreReplacedNotAdded() {
        DynamicObject bill = dispatchBill("1");
        // Dept 43 has no held unit, so orgin becomes 0 rather than null. Saving the same bill
        // twice still leaves a single superior row, so the copy replaces dispatchinsuperior
        // instead of adding to it.
        bill.set("plandepin", DispatchExample.ref("haos_adminorg", 43L));
        run("save", "ham_dispatch", OperateOption.create(), bill);
        run("save", "ham_dispatch", OperateOption.create(), bill);
        DynamicObject stored = stored("ham_dispatch", bill);
        assertEquals(0L, stored.get("orgin"));
        assertEquals(1, stored.getDynamicObjectCollection("dispatchinsuperior").size());
    }

    @Test
    void personFileMessageNamesDispatchOutOnTheDispatchOutForm() {
        OperateOption option = OperateOption.create();
        // Setting "id" to the DISPATCH_OUT page key switches the person-file message to the
        // dispatch-out wording.
        option.setVariableValue("id", "ham_dispatchout");
        assertEquals(Collections.singletonList("该员工的任职信息已变化，请重新发起派出申请。"),
                run("save", "ham_dispatch", option, dispatchBill("0")).getMessages());
    }

    @Test
    void dateValidatorsRefuseBadPlanDates() {
        DynamicObject endBeforeStart = dispatchBill("1");
        // An end date of 2026-12-31 before the start of 2027-01-01 yields only the order message;
        // the start date is present, so the start-date validator adds nothing.
        endBeforeStart.set("planenddate", Date.valueOf("2026-12-31"));
        OperationResult result = run("save", "ham_dispatch", OperateOption.create(), endBeforeStart);
        assertEquals(Collections.singletonList("计划结束日期不能早于计划开始日期。"), result.getMessages());
        // Each operation gets a fresh bill. Presubmit expects no message at all, because without a
        // start date the order check also passes.
        for (String operation : new String[] {"save", "submit", "presubmit"}) {
            DynamicObject noStart = dispatchBill("1");
            noStart.set("planstartdate", null);
            assertEquals("presubmit".equals(operation) ? Collections.emptyList()
                    : Collections.singletonList("请填写计划开始日期。"),
                    run(operation, "ham_dispatch", OperateOption.create(), noStart).getMessages(), operation);
        }
    }

    /**
     * Varargs lets one call carry several bills, which is needed for the batch cases.
     */
    private static OperationResult run(String operation, String entity, OperateOption option, DynamicObject... bills) {
        return OperationServiceHelper.executeOperate(operation, entity, bills, option);
    }

    private static DynamicObject stored(String entity, DynamicObject bill) {
        // The bill is loaded by primary key rather than billno, because every dispatchBill shares
        // the number DP-1.
        DynamicObject[] loaded = BusinessDataServiceHelper.load(new Object[] {bill.getPkValue()},
                EntityMetadataCache.getDataEntityType(entity));
        assertEquals(1, loaded.length);
        return loaded[0];
    }

    private static DynamicObject dispatchBill(String businessStatus) {
        return DispatchExample.dispatchBill("DP-1", 501L, businessStatus);
    }
}
