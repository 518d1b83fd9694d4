package ir.quavilin.peltetia.base;

import com.peltetia.lib.smartutils.data.UrlPrefixes;

/**
 * The URL prefixes (nickname to address) that arrive in the check reply as static data of type 1;
 * refreshing it replaces the prefixes that {@link UrlPrefixes#resolveUrl} reads.
 */
public class CheckpointData extends UrlPrefixes {
}
