/*
 * Codes of the messages AppService sends back to its client.
 */
package com.vallara.wodsterm.service;

public class ReplyMessages {
    public final static int PlayerStateChanged = 7;
    public final static int ClinetConnectedStatusReply = 8;
}
