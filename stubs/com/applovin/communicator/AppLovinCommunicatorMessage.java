// Stand-in for AppLovin's AppLovinCommunicatorMessage (AppLovin is not served): d_2's case 1 hands one
// to MessagingServiceImpl; nothing in the app builds or reads one.
package com.applovin.communicator;

public class AppLovinCommunicatorMessage {
}
