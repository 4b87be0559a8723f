/*
 * Preserves the ResponseMsg<RedPacket> generic type so PacketHandler's Gson parse builds a
 * RedPacket payload.
 */
package com.dordelix.best_learn.api;

import com.google.gson.reflect.TypeToken;
import com.dordelix.best_learn.pojo.RedPacket;
import com.dordelix.best_learn.pojo.ResponseMsg;

class PacketTypeToken extends TypeToken<ResponseMsg<RedPacket>> {
    final PacketHandler handler;

    PacketTypeToken(PacketHandler handler) {
        this.handler = handler;
    }
}
