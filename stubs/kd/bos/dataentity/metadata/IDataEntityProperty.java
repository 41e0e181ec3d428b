// Stand-in for the platform interface IDataEntityProperty: one field of an entity.
package kd.bos.dataentity.metadata;

public interface IDataEntityProperty {
    String getName();
}
