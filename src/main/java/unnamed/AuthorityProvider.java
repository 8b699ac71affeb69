/*
 * Gives the content provider authority for a context; BioStoreContract builds every URI and type
 * from it.
 */
package unnamed;

import android.content.Context;

public interface AuthorityProvider {
    String getAuthority(Context context);
}
