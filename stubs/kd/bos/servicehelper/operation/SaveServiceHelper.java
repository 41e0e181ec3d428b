// Stand-in for the platform class SaveServiceHelper: the store, a copy of each bill by entity name and id.
package kd.bos.servicehelper.operation;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import kd.bos.dataentity.entity.DynamicObject;

public class SaveServiceHelper {
    private static final Map<String, DynamicObject> STORE = new ConcurrentHashMap<>();
    private static final AtomicLong NEXT_ID = new AtomicLong(100000L);

    /** Gives a bill without an id a new one, then keeps a copy of it. */
    public static DynamicObject[] save(DynamicObject[] bills) {
        for (DynamicObject bill : bills) {
            if (bill.getPkValue() == null) {
                bill.set("id", NEXT_ID.incrementAndGet());
            }
            STORE.put(key(bill.getDataEntityType().getName(), bill.getPkValue()), bill.copy());
        }
        return bills;
    }

    /** A copy of the stored bill, or null when none is held. */
    public static DynamicObject find(String entityName, Object id) {
        DynamicObject stored = STORE.get(key(entityName, id));
        return stored == null ? null : stored.copy();
    }

    private static String key(String entityName, Object id) {
        return entityName + "#" + id;
    }
}
