/*
 * Checks the Gson codec against raw JSON strings. The first test uses a version 0 provider and
 * checks two things: that format decides whether the payload is decoded, and that level decides
 * the topic built by applyTopic. The second test uses a version 1 provider to parse connect
 * responses, both a rejection and a success that carries an inbox.
 */
package com.lanravia.rtmq.connector.codec.gson;

import static org.junit.Assert.assertEquals;

import com.lanravia.rtmq.connector.model.message.Message2;

import org.junit.Test;

public class MessageCodecTest {

    @Test
    public void version0PayloadIsBase64DecodedAndTopicFollowsLevel() {
        GsonCodecProvider provider = new GsonCodecProvider(0);
        // Format 1 means the payload arrives encoded and is decoded while parsing, as the expected
        // text shows.
        Message2 unicast = provider.getCodec().parseMessage("{\"mid\":5,\"payload\":\"c2FsYW0gZG5peWE\",\"format\":1,\"level\":3}");
        // Level 3 joins the app and device names with an underscore, giving "app_device".
        unicast.applyTopic("app", "device");
        assertEquals("salam dniya", unicast.getPayload());
        assertEquals("app_device", unicast.getTopic());

        // format 0 keeps the payload as sent; any level but 3 goes to the app topic
        Message2 broadcast = provider.getCodec().parseMessage("{\"mid\":6,\"payload\":\"c2FsYW0=\",\"format\":0,\"level\":1}");
        broadcast.applyTopic("app", "device");
        assertEquals("c2FsYW0=", broadcast.getPayload());
        assertEquals("app", broadcast.getTopic());
    }

    @Test
    public void connectResponseKeepsInboxAndRejection() {
        GsonCodecProvider provider = new GsonCodecProvider(1);
        // When success_status is false, operation_description becomes the error message.
        assertEquals("no token", provider.getCodec().parseConnectResponse(
                "{\"success_status\":false,\"operation_description\":\"no token\"}").getErrorMessage());
        // inbox entries that fail to decode are dropped
        assertEquals(1, provider.getCodec().parseConnectResponse(
                "{\"success_status\":true,\"client_id\":\"c\",\"inbox\":[{\"ts\":1,\"t\":\"x\",\"p\":\"a\"},{\"ts\":\"bad\"}]}").getMessages().size());
    }
}
