package com.lanravia.rtmq.connector;

/**
 * Utility functions to work with topic names.
 */
public class TopicUtils {

    /**
     * Returns the second '_'-separated part of a topic name, or the third one if the topic starts with "ch_".
     * <br></br>
     * If topic contains no separators '_' (e.g. rtmq/sys), then this function returns empty string.
     *
     * @param topic the topic string
     * @return topic segment as string
     */
    public static String getTopicSegment(String topic) {
        if (hasNoSeparator(topic)) {
            return "";
        }

        if (isNonChannelTopic(topic)) {
            // For "a_b_c" this returns "b"; a topic ending in "_" such as "a_" yields an array of
            // one element and throws.
            return topic.split("_")[1];
        }

        // Channel topics start with "ch_", so the first two parts are skipped; a topic like "ch_x"
        // has only two parts and this index throws.
        return topic.split("_")[2];
    }

    /**
     * Return true if topic string does not have separator ('_').
     *
     * @param topic the topic string
     * @return true or false
     */
    public static boolean hasNoSeparator(String topic) {
        return !topic.contains("_");
    }

    /**
     * Returns true if the topic contains a separator ('_') but does not start with "ch_"
     *
     * @param topic the topic string
     * @return true or false
     */
    public static boolean isNonChannelTopic(String topic) {
        // A topic without '_' is not counted as non-channel, so callers must check hasNoSeparator
        // first.
        return !topic.startsWith("ch_") && topic.contains("_");
    }

    /**
     * Return true if the given topic is the system topic
     *
     * @param topic the topic string
     * @return Boolean value for whether the topic is a system topic or not
     */
    public static boolean isSystemTopic(String topic) {
        // Equality with a fixed string; a null topic returns false rather than throwing.
        return new String("rtmq/sys").equals(topic);
    }

}
