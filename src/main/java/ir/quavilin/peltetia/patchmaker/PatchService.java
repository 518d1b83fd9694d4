package ir.quavilin.peltetia.patchmaker;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Service that hands out the shared {@link PatchBinder} to bound clients.
 */
public class PatchService extends Service {

  /**
   * The binder is static, so every bound client and every instance of this service shares the same
   * object.
   */
  public static final PatchBinder binder = new PatchBinder();
  @Override
  public void onCreate() {
    super.onCreate();
  }

  @Override
  public IBinder onBind(Intent intent) {
    return binder;
  }


}
