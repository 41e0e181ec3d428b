// Stand-in for the platform class EntityMetadataCache: loads metadata/<entity>.properties from the class path.
package kd.bos.entity;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class EntityMetadataCache {
    /**
     * Nothing is cached here: each call reads the class-path file again and returns a new type,
     * unlike the platform's metadata cache.
     */
    public static MainEntityType getDataEntityType(String name) {
        Properties metadata = new Properties();
        try (InputStream in = EntityMetadataCache.class.getResourceAsStream("/metadata/" + name + ".properties")) {
            if (in == null) {
                throw new IllegalArgumentException("No metadata for entity " + name);
            }
            metadata.load(in);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return new MainEntityType(name, metadata);
    }
}
