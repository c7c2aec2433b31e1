package messagingcodec;

public interface ChannelProvider extends inject.InstanceFactory {
}
