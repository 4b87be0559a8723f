/*
 * Keeps ResponseMsg<RedPacket> as a runtime type for the parse in PacketType1Handler.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.RedPacket;
import com.dordelix.best_learn.pojo.ResponseMsg;

class PacketType1TypeToken extends TypeToken<ResponseMsg<RedPacket>> {
    final PacketType1Handler handler;

    PacketType1TypeToken(PacketType1Handler handler) {
        this.handler = handler;
    }
}
