// Stand-in for Minecraft's ResourceManager.
package net.minecraft.server.packs.resources;
import java.io.*;
import net.minecraft.resources.Identifier;
public class ResourceManager {
    /**
     * Reads only from the classpath under assets, unlike Minecraft's pack-based lookup.
     */
    public InputStream open(Identifier id) throws IOException {
        InputStream in = ResourceManager.class.getClassLoader().getResourceAsStream("assets/" + id.getNamespace() + "/" + id.getPath());
        if (in == null) throw new FileNotFoundException(id.toString());
        return in;
    }
}
