package com.pelmelin.core.flows.base;

import com.pelmelin.core.configuration.FeatureRequirement;
import com.pelmelin.core.configuration.MRZValidation;
import com.pelmelin.core.configuration.PageType;

import java.util.List;

/**
 * A VIZ flow that captures one page, of one of the allowed page types.
 */
public interface VIZOnlyOnePageFlowInterface extends VIZFlowInterface {

    List<PageType> getAllowedPageTypes();

    void setAllowedPageTypes(List<PageType> value);

    void setAllowedPageTypes(PageType... allowedPageTypes);

    boolean getFastCaptureMode();

    void setFastCaptureMode(boolean fastCaptureMode);

    void setAllowManualCaptureAfterTimeout(long allowManualCaptureAfterTimeout);

    long allowManualCaptureAfterTimeout();

    MRZValidation getMRZValidation();

    void setMRZValidation(MRZValidation validation);

    FeatureRequirement getMRZFeatureRequirement();

    void setMRZFeatureRequirement(FeatureRequirement requirement);

    FeatureRequirement getQRCodeFeatureRequirement();

    void setQRCodeFeatureRequirement(FeatureRequirement requirement);

    FeatureRequirement getFaceImageFeatureRequirement();

    void setFaceImageFeatureRequirement(FeatureRequirement faceImageFeatureRequirement);

    boolean shouldRequireSharpImage();

    void setShouldRequireSharpImage(boolean shouldRequireSharpImage);

    boolean shouldRequireNoGlareOnDocument();

    void setShouldRequireNoGlareOnDocument(boolean shouldRequireNoGlareOnDocument);

    boolean shouldRequireNoFingerOnDocument();

    void setShouldRequireNoFingerOnDocument(boolean shouldRequireNoFingerOnDocument);

    boolean shouldAllowLoweringQualityRequirements();

    void setShouldAllowLoweringQualityRequirements(boolean shouldAllowLoweringQualityRequirements);
}
