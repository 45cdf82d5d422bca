// Stand-in for AppLovin's internal MessagingServiceImpl (AppLovin is not served): d_2's case 1 delivers
// a message through its static b; no subscriber can register here, so it reaches no one.
package com.applovin.impl.communicator;

import com.applovin.communicator.AppLovinCommunicatorMessage;

public class MessagingServiceImpl {
    public static void b(AppLovinCommunicatorMessage message) {
    }
}
