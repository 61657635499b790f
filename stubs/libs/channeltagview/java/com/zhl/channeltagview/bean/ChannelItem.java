// Stand-in for ChannelTagView's ChannelItem (not served): the item type of a subscription list; no field of it is read.
package com.zhl.channeltagview.bean;

public class ChannelItem {
}
