/*
 * Serializable parameters holding a resource link ("rl") and a message type ("mt").
 */
package ir.quavilin.peltetia.universe.inbox;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class InboxParams implements Serializable {
  @SerializedName("rl")
  public String resourceLink;
  @SerializedName("mt")
  public String messageType;
}
