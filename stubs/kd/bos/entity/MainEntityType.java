// Stand-in for the platform class MainEntityType: an entity's fields and operation plug-ins, read from
// the module's metadata/<entity>.properties.
package kd.bos.entity;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

import kd.bos.dataentity.metadata.IDataEntityProperty;
import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;

public class MainEntityType extends DynamicObjectType {
    private final Properties metadata;

    public MainEntityType(String name, Properties metadata) {
        super(name);
        this.metadata = metadata;
    }

    public Map<String, IDataEntityProperty> getAllFields() {
        Map<String, IDataEntityProperty> fields = new LinkedHashMap<>();
        for (String field : metadata.getProperty("fields", "").split("\\s*,\\s*")) {
            fields.put(field, () -> field);
        }
        return fields;
    }

    /** The class name of the plug-in bound to an operation key, or null when none is. */
    public String getOperationPlugIn(String operationKey) {
        return metadata.getProperty("op." + operationKey);
    }
}
