/*
 * Provides one shared Encoder instance; class initialization also builds two ChannelRegistry
 * descriptors, one keyed "isFaceMeshEnabled" with tag 1 and one keyed "useCase" with tag 2.
 */
package unnamed;

import java.io.IOException;

final class RequestEncoder implements Encoder
{
    /**
     * Created in the static block; the private constructor keeps it the only instance.
     */
    static final RequestEncoder INSTANCE;
    
    private static final ChannelRegistry FACE_MESH_REQUEST;
    private static final ChannelRegistry USE_CASE_REQUEST;
    
    static
    {
        INSTANCE = new RequestEncoder();
        
        ChannelRegistry.INotificationSideChannel channel1;
        CommonConstantReqAccessTokenParam reqTokenParam1;
        
        ChannelRegistry.INotificationSideChannel channel2;
        CommonConstantReqAccessTokenParam reqTokenParam2;
        
        channel1 = ChannelRegistry.builder("isFaceMeshEnabled");
        // Each descriptor gets its own CommonConstantReqAccessTokenParam, so tags 1 and 2 stay
        // distinct.
        reqTokenParam1 = new CommonConstantReqAccessTokenParam();
        reqTokenParam1.setTag(1);
        FACE_MESH_REQUEST = channel1.withProperty(reqTokenParam1.build()).build();
        
        channel2 = ChannelRegistry.builder("useCase");
        reqTokenParam2 = new CommonConstantReqAccessTokenParam();
        reqTokenParam2.setTag(2);
        USE_CASE_REQUEST = channel2.withProperty(reqTokenParam2.build()).build();
    }
    
    private RequestEncoder()
    {
        super();
    }
    
    @Override
    public void encode(final Object arg0, final Object arg1) throws IOException
    {
        // Always fails with a NullPointerException
        throw null;
    }
}
