package unnamed;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import morpho.urt.msc.models.RTBuffer;

/** Loads a model file from the assets; a model the app doesn't ship loads as an empty buffer. */
public final class ResourceLoader {
    private final Context context;

    public ResourceLoader(Context context) {
        this.context = context;
    }

    public RTBuffer load(ResourceType type) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = context.getAssets().open(ConfigDirectory.getPath() + type.fileName)) {
            in.transferTo(out);
        } catch (IOException e) {
            out.reset();
        }
        return new RTBuffer(out.toByteArray());
    }
}
