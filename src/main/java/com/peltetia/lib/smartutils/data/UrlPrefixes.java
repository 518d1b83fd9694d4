/*
 * Rewrites links of the form "nick/rest" into full addresses, using a map from nickname to prefix
 * that is stored as versioned StaticData under the key "Prefixes". resolveUrl splits the link at
 * its first slash. It gets the shared instance through the provider, which tries the memory cache,
 * then stored preferences, then an empty default. getPrefix then looks up the nickname and throws
 * when the entry is missing or blank.
 */
package com.peltetia.lib.smartutils.data;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

public class UrlPrefixes extends StaticData
{

    /**
     * One provider is shared by every caller and holds the resolved object, so getInstance keeps
     * returning the same UrlPrefixes until register or setInstance replaces it.
     */
    private static StaticDataProvider provider = new PrefixesProvider();

    @SerializedName(value = "p" , alternate = "prefixes")
    private HashMap<String , String> prefixes;

    public static synchronized UrlPrefixes getInstance(Context context)
    {
        return (UrlPrefixes) provider.resolve(context);
    }

    public static String resolveUrl(Context context , String url)
    {
        if (TextUtils.isEmpty(url))
        {
            return url;
        }
        // Only the first slash counts: for "cdn/img/a.png" the nickname is "cdn" and the rest is
        // "img/a.png".
        final int index = url.indexOf("/");
        if (index == -1)
        {
            return url;
        }
        String sub = url.substring(0 , index);
        // A leading slash, as in "/a/b", is stripped and "a/b" comes back without any lookup.
        if (sub.length() == 0)
        {
            //link does not contain a prefix
            return url.substring(index + 1);
        }
        else if (sub.equals("http:") || sub.equals("https:"))
        {
            return url;
        }


        // When the prefix map has not been loaded, getPrefix returns null and the link is left
        // as given.
        final String prefix = getInstance(context).getPrefix(sub , url);
        return prefix == null ? url : prefix + url.substring(index + 1);
    }

    public String getPrefix(String nickName , String url)
    {
        if (this.prefixes == null)
        {
            return null;
        }
        // A missing key and an empty value are treated the same: the hook runs first, then a
        // RuntimeException carrying the nickname and link is thrown.
        String prefix = this.prefixes.get(nickName);
        if(TextUtils.isEmpty(prefix))
        {
            onMissingPrefix(nickName , url);
            throw new RuntimeException("server address can't be null or empty (for now) nickName= [" + nickName + "] url=" + url);
        }
        return prefix;
    }

    /**
     * Called just before getPrefix throws; it does nothing here.
     */
    protected void onMissingPrefix(String nickName , String url)
    {
        //override it
    }

    @Override
    protected StaticDataProvider getProvider()
    {
        return provider;
    }

    private static class PrefixesProvider extends StaticDataProvider
    {

        @Override
        public StaticData createInstance()
        {
            return new UrlPrefixes();
        }

        @Override
        public Class<? extends StaticData> getInstanceClass()
        {
            return UrlPrefixes.class;
        }

        @Override
        public Gson getGson()
        {
            // A new Gson is made on every call; the stored field name comes from the
            // @SerializedName on prefixes, not from this instance.
            return new Gson();
        }

        @Override
        public String getCacheKey()
        {
            return "Prefixes";
        }

    }
}
