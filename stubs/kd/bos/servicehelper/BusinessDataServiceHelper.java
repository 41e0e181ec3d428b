// Stand-in for the platform class BusinessDataServiceHelper: reads copies of the bills held by SaveServiceHelper.
package kd.bos.servicehelper;

import java.util.Arrays;
import java.util.Objects;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;
import kd.bos.servicehelper.operation.SaveServiceHelper;

public class BusinessDataServiceHelper {
    public static DynamicObject[] load(Object[] ids, DynamicObjectType type) {
        return Arrays.stream(ids).map(id -> SaveServiceHelper.find(type.getName(), id))
                .filter(Objects::nonNull).toArray(DynamicObject[]::new);
    }
}
