// Stand-in for Forge's SimpleChannel: messages go through a byte buffer between the server and the host's one client.
package net.minecraftforge.network.simple;

import io.netty.buffer.Unpooled;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

/**
 * Delivery is synchronous and stays in this process: send and sendToServer encode the message into
 * a buffer, then decode it and run its consumer before returning. Forge instead hands the packet
 * to the player's network connection.
 */
public class SimpleChannel {
    /** The player whose client runs in this process; the host sets it. */
    public static ServerPlayer client;

    private final Map<Class<?>, MessageBuilder<?>> byClass = new HashMap<>();
    private final Map<Integer, MessageBuilder<?>> byId = new HashMap<>();

    public <M> MessageBuilder<M> messageBuilder(Class<M> type, int id, NetworkDirection direction) {
        return new MessageBuilder<>(this, type, id, direction);
    }

    /** Packets to a player with no client here go through the wire and stop there. */
    public void send(PacketDistributor.PacketTarget target, Object message) {
        FriendlyByteBuf wire = write(message, NetworkDirection.PLAY_TO_CLIENT);
        if (target.target.get() == client) read(wire, null);
    }

    public void sendToServer(Object message) {
        sendToServer(client, message);
    }

    /** A message from that player's client. */
    public void sendToServer(ServerPlayer sender, Object message) {
        read(write(message, NetworkDirection.PLAY_TO_SERVER), sender);
    }

    private FriendlyByteBuf write(Object message, NetworkDirection direction) {
        MessageBuilder<?> kind = byClass.get(message.getClass());
        if (kind == null || kind.direction != direction) {
            throw new IllegalArgumentException(message.getClass().getSimpleName() + " is not registered for " + direction);
        }
        FriendlyByteBuf wire = new FriendlyByteBuf(Unpooled.buffer());
        wire.m_130130_(kind.id);
        kind.encode(message, wire);
        return wire;
    }

    private void read(FriendlyByteBuf wire, ServerPlayer sender) {
        byId.get(wire.m_130242_()).handle(wire, new NetworkEvent.Context(sender));
    }

    public static class MessageBuilder<M> {
        private final SimpleChannel channel;
        private final Class<M> type;
        private final int id;
        private final NetworkDirection direction;
        private BiConsumer<M, FriendlyByteBuf> encoder;
        private Function<FriendlyByteBuf, M> decoder;
        private BiConsumer<M, Supplier<NetworkEvent.Context>> consumer;

        MessageBuilder(SimpleChannel channel, Class<M> type, int id, NetworkDirection direction) {
            this.channel = channel;
            this.type = type;
            this.id = id;
            this.direction = direction;
        }

        public MessageBuilder<M> encoder(BiConsumer<M, FriendlyByteBuf> encoder) {
            this.encoder = encoder;
            return this;
        }

        public MessageBuilder<M> decoder(Function<FriendlyByteBuf, M> decoder) {
            this.decoder = decoder;
            return this;
        }

        /**
         * The consumer is called directly on the sending thread, whereas Forge's
         * consumerMainThread queues it on the main thread and marks the packet handled.
         */
        public MessageBuilder<M> consumerMainThread(BiConsumer<M, Supplier<NetworkEvent.Context>> consumer) {
            this.consumer = consumer;
            return this;
        }

        public void add() {
            channel.byClass.put(type, this);
            channel.byId.put(id, this);
        }

        private void encode(Object message, FriendlyByteBuf wire) {
            encoder.accept(type.cast(message), wire);
        }

        private void handle(FriendlyByteBuf wire, NetworkEvent.Context context) {
            consumer.accept(decoder.apply(wire), () -> context);
        }
    }
}
