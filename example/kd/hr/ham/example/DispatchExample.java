/*
 * Plays the platform's part for the dispatch module: holds one HR business unit, builds two dispatch
 * bills and one dispatch-back bill, runs the module's operations on them through the host stand-in
 * and prints each result with the fields the job changed, read back from the store.
 */
package kd.hr.ham.example;

import java.sql.Date;

import kd.bos.dataentity.OperateOption;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;
import kd.bos.entity.EntityMetadataCache;
import kd.bos.entity.operate.result.OperationResult;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.DispatchServiceHelper;
import kd.bos.servicehelper.operation.OperationServiceHelper;

public class DispatchExample {

    /**
     * Each operation runs on the same two bill objects, so a later step sees what earlier steps
     * left on them. The unit for org 42 is held first because the bills' planned dept 42 is looked
     * up to fill orgin.
     */
    public static void main(String[] args) {
        // org 42, business type 1010 -> HR business unit 7
        DispatchServiceHelper.putHrBu(42L, 1010L, 7L);
        // DP-001 carries person-file status "1" and passes. DP-002 carries "0", which the tests
        // show is refused with the changed-person-file message.
        DynamicObject[] bills = {dispatchBill("DP-001", 501L, "1"), dispatchBill("DP-002", 502L, "0")};
        // Values the host writes only on bills it reads again never reach these objects, so run
        // prints the stored copies instead.
        for (String operation : new String[] {"save", "presubmit", "submit", "effectretry"}) {
            run(operation, "ham_dispatch", bills);
        }
        // The dispatch-back bill carries only a bill number and person file 501; the tests expect
        // effectretry on such a bill to end with perchgstatus "4,".
        DynamicObject back = new DynamicObject(EntityMetadataCache.getDataEntityType("ham_dispback"));
        back.set("billno", "DB-001");
        back.set("ermanfile", ref("hrpi_ermanfile", 501L));
        run("effectretry", "ham_dispback", new DynamicObject[] {back});
    }

    /** A new-change dispatch bill with plan dates, planned dept 42 and one planned superior (person 900). */
    public static DynamicObject dispatchBill(String number, long personFileId, String businessStatus) {
        // getDataEntityType throws when no metadata file exists for the name, so the entity key
        // must match the module's metadata.
        DynamicObject bill = new DynamicObject(EntityMetadataCache.getDataEntityType("ham_dispatch"));
        bill.set("number", number);
        DynamicObject personFile = ref("hrpi_ermanfile", personFileId);
        // With "1" the bill passes the person-file check; with "0" save and presubmit refuse it.
        personFile.set("businessstatus", businessStatus);
        bill.set("ermanfile", personFile);
        DynamicObject action = ref("hpfs_chgaction", 1L);
        // A new change action lets save set perchgstatus to "1,"; with false the bill keeps
        // whatever value it already had.
        action.set("isnewchgaction", true);
        bill.set("affaction", action);
        // "1" allows the plan-to-actual dispatch-in copy; the tests show "2" stops it.
        bill.set("disoutinorder", "1");
        bill.set("planstartdate", Date.valueOf("2027-01-01"));
        bill.set("planenddate", Date.valueOf("2027-12-31"));
        // Dept 42 is the org held in main, so orgin becomes unit 7; a dept with no held unit gives
        // 0.
        bill.set("plandepin", ref("haos_adminorg", 42L));
        // The row type is taken from the bill's own collection; that same collection is fetched
        // again below and the row is appended to it.
        DynamicObject superior = new DynamicObject(bill.getDynamicObjectCollection("dispatchplansup").getDynamicObjectType());
        superior.set("fbasedataid", ref("hrpi_person", 900L));
        bill.getDynamicObjectCollection("dispatchplansup").add(superior);
        return bill;
    }

    /**
     * A bare reference of the named type that holds only its id, read back through dotted keys
     * such as "plandepin.id".
     */
    public static DynamicObject ref(String type, long id) {
        DynamicObject obj = new DynamicObject(new DynamicObjectType(type));
        obj.set("id", id);
        return obj;
    }

    private static void run(String operation, String entity, DynamicObject[] bills) {
        OperationResult result = OperationServiceHelper.executeOperate(operation, entity, bills, OperateOption.create());
        System.out.println(entity + " " + operation + ": success=" + result.isSuccess() + " messages="
                + result.getMessages());
        // Only bills listed as successful are reloaded and printed; a refused bill appears only in
        // the messages.
        Object[] ids = result.getSuccessPkIds().toArray();
        for (DynamicObject stored : BusinessDataServiceHelper.load(ids, EntityMetadataCache.getDataEntityType(entity))) {
            StringBuilder superiors = new StringBuilder();
            // Superior ids are joined with spaces, and the trailing one is trimmed off below.
            stored.getDynamicObjectCollection("dispatchinsuperior")
                    .forEach(row -> superiors.append(row.get("fbasedataid.id")).append(' '));
            System.out.println("  bill " + stored.getPkValue() + ": billno=" + stored.get("billno") + " perchgstatus="
                    + stored.get("perchgstatus") + " deptin=" + stored.get("deptin.id") + " orgin="
                    + stored.get("orgin") + " startdate=" + stored.get("startdate") + " superiors=[" + superiors.toString().trim() + "]");
        }
    }
}
