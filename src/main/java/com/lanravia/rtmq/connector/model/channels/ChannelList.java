/*
 * Holds a list of channel names under the JSON key l, starting as an empty list.
 */
package com.lanravia.rtmq.connector.model.channels;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ChannelList {

    @SerializedName(value = "l") private List<String> channels = new ArrayList<>();
}
