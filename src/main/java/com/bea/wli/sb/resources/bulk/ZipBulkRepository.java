package com.bea.wli.sb.resources.bulk;

import com.bea.wli.config.ConfigService;
import com.bea.wli.config.Ref;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * The files of a zip archive: each file whose extension maps to a resource type becomes a resource
 * of that type, named by its path in the archive (under the parent location). The files' URIs are
 * "zip:/" and their path, so that relative locations between them resolve.
 */
public class ZipBulkRepository extends BaseBulkRepository
{
    /**
     * @param extensions file extension (without the dot) to resource type id
     * @param updateExisting whether a resource that exists already is updated
     */
    public ZipBulkRepository(ConfigService configService, Ref parentRef, byte[] zipContent, Map<String, String> extensions,
                             boolean updateExisting) throws Exception
    {
        super(configService, parentRef, updateExisting);
        List<ItemInfo> items = new ArrayList<ItemInfo>();
        ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(zipContent));
        try
        {
            for (ZipEntry e = zip.getNextEntry(); e != null; e = zip.getNextEntry())
            {
                if (e.isDirectory())
                {
                    continue;
                }
                String path = e.getName().replace('\\', '/');
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                for (int n = zip.read(buf); n > 0; n = zip.read(buf))
                {
                    out.write(buf, 0, n);
                }
                String fileName = path.substring(path.lastIndexOf('/') + 1);
                int dot = fileName.lastIndexOf('.');
                String typeId = dot < 0 ? null : extensions.get(fileName.substring(dot + 1));
                if (typeId == null && dot >= 0)
                {
                    typeId = extensions.get(fileName.substring(dot + 1).toLowerCase());
                }
                Ref ref = typeId == null ? null : makeRef(typeId, path);
                items.add(new ItemInfo(ref, path, new URI("zip", null, path.startsWith("/") ? path : "/" + path, null),
                    out.toByteArray()));
            }
        }
        finally
        {
            zip.close();
        }
        updateMetadata(items);
    }
}
