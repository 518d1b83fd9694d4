/*
 * Stores game records (package name, game key, token, public key) through one lazily created
 * GameDatabase helper, and calls a remote API for them. initUser registers the logged-in user for
 * a game key and saves the token it gets back. request sends named parameters with the stored
 * token; on a 403 reply it calls initUser once and then repeats itself. Both network methods
 * return the server's result string on success, or an Integer code: 6 when offline or on a network
 * or parse failure, 7 when not logged in, and 8 for server error 412.
 */
package ir.quavilin.android.iranapp.model;

import android.content.Context;
import android.os.Bundle;

import com.google.gson.Gson;

import ir.quavilin.android.iranapp.library.AppConfig;
import ir.quavilin.android.iranapp.library.GameDatabase;
import ir.quavilin.android.iranapp.library.NetworkUtils;

import java.util.ArrayList;

public class Game
{
    /**
     * Created on the first getHelper call from the first Context passed in, then shared by every
     * static method.
     */
    private static GameDatabase helper;

    public Game () {}
    public Game (String packageName, String gameKey, String token,String publicKey)
    {
        this.packageName = packageName;
        this.gameKey = gameKey;
        this.token = token;
        this.publicKey = publicKey;
    }
    
    private static GameDatabase getHelper (Context context)
    {
        if (helper == null )
            helper = GameDatabase.getInstance(context);
            
        return helper;
    }
    
    /**
     * Works as an upsert: a lookup by packageName picks insert or update, so packageName must be
     * set, and saving the same package twice updates one record.
     */
    public static void save (Context context, Game game)
    {
        if (load(context,game.packageName) == null)
        {
            getHelper(context).insertGame(game);
        }
        else
        {
            getHelper(context).updateGame(game);
        }
    }
    
    public static Game load (Context context, String packageName)
    {
        return getHelper(context).getGame(packageName);
    }
    
    public static String getPublicKey (Context context, String packageName)
    {
        return getHelper(context).getPublicKey(packageName);
    }
    
    public static String getToken (Context context, String packageName)
    {
        return getHelper(context).getToken(packageName);
    }
    
    public static String getGameKey (Context context, String packageName)
    {
        return getHelper(context).getGameKey(packageName);
    }
    
    public static class Response extends AppResponse
    {
        String result;
    }

    // Returns the result string on success, otherwise an Integer status code.
    public static Object initUser (Context context, String packageName, String gameKey, String publicKey)
    {
        if (!AppConfig.isOnline(context))
            return 6;

        if (!AppUser.getInstance(context).isLoggedIn())
            return 7;

        int userId = AppUser.getInstance(context).userId;

        final NetworkUtils networkUtils = new NetworkUtils ();
        networkUtils.addParam("webservice_user_id", String.valueOf(userId));
        networkUtils.addParam("game_key", gameKey);

        String url = "https://api.example/user/init";

        String response = networkUtils.send(url, (String) null);

        if (response == null)
            return 6;

        try
        {
            Gson gson = new Gson ();
            Game.Response res = gson.fromJson(response, Game.Response.class);
            if (res.success)
            {
                // The token saved is the response's message field; result is what the caller gets
                // back.
                Game game = new Game(packageName,gameKey,res.message,publicKey);
                Game.save(context, game);
                return res.result;
            }

            // errorCode is read only when success is false: 412 maps to 8 and every other code to
            // 6.
            switch (res.errorCode)
            {
                case 412:
                    return 8;

                default:
                    return 6;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return 6;
        }
    }

    /**
     * Static flag shared by all calls. It is true only during a 403 retry, so a second 403 in the
     * nested call returns 6 instead of recursing again.
     */
    private static boolean retrying = false;
    public static Object request (Context context, String endpoint, String packageName, Bundle params)
    {
        if (!AppConfig.isOnline(context))
            return 6;

        if (!AppUser.getInstance(context).isLoggedIn())
            return 7;

        String token = Game.getToken(context, packageName);
        String url = "https://api.example/" + endpoint;

        NetworkUtils networkUtils = new NetworkUtils ();

        // params holds two parallel string lists, where names[i] pairs with values[i]; names [a,
        // b] and values [1, 2] send a=1 and b=2. A missing list or unequal sizes return 6 before
        // any network call.
        ArrayList<String> paramNames = params.getStringArrayList("PARAM_NAMES");
        ArrayList<String> paramValues = params.getStringArrayList("PARAM_VALUES");
        if (paramNames == null || paramValues == null || paramNames.size() != paramValues.size())
            return 6;

        for (int i = 0; i < paramNames.size(); ++i)
            networkUtils.addParam(paramNames.get(i), paramValues.get(i));

        String response = networkUtils.send(url, token);

        // An empty body counts as a failure here, while initUser checks only for null.
        if (response == null || response.length() == 0)
            return 6;

        try
        {
            Gson gson = new Gson ();
            Game.Response res = gson.fromJson(response, Game.Response.class);
            if (res.success)
                return res.result;

            switch (res.errorCode)
            {
                case 403:
                    if (retrying)
                        return 6;
                    
                    // log in again once, then repeat the request
                    retrying = true;
                    // initUser's return value is ignored. The repeated request reads the token
                    // from the database again, so it picks up the one initUser saved if that call
                    // succeeded.
                    Game.initUser(context, packageName, Game.getGameKey(context,packageName), Game.getPublicKey(context,packageName));
                    Object result = Game.request(context, endpoint, packageName, params);
                    // Cleared once the nested request returns, so a later, separate 403 can
                    // trigger one retry of its own.
                    retrying = false;
                    return result;

                case 412:
                    return 8;

                default:
                    return 6;
            }

        }
        catch (Exception e)
        {
            e.printStackTrace();
            return 6;
        }
    }

    public String packageName;
    public String gameKey;
    public String token;
    public String publicKey;
}
