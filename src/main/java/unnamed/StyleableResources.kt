package unnamed

import com.smart_id.R

/**
 * The styleable attributes that views read by index, as R gives them.
 */
object StyleableResources {
    object MRZOCRViewAttrs {
        @JvmField val ATTRS: IntArray = R.styleable.MRZOCRView
        @JvmField val SCALE_MODE = R.styleable.MRZOCRView_mrzocr_scaleMode
        @JvmField val ALLOWED_SIZES = R.styleable.MRZOCRView_mrzocr_allowedSizes
        @JvmField val DILIGENCE = R.styleable.MRZOCRView_mrzocr_diligence
        @JvmField val SHOW_BOXES = R.styleable.MRZOCRView_mrzocr_showBoxes
        @JvmField val BOX_COLOR = R.styleable.MRZOCRView_mrzocr_boxColor
        @JvmField val SHOW_OVERALL_BOX = R.styleable.MRZOCRView_mrzocr_showOverallBox
        @JvmField val OVERALL_BOX_COLOR = R.styleable.MRZOCRView_mrzocr_overallBoxColor
        @JvmField val SHOW_LETTERS = R.styleable.MRZOCRView_mrzocr_showLetters
        @JvmField val LETTER_COLOR = R.styleable.MRZOCRView_mrzocr_letterColor
        @JvmField val CORRECTNESS_CRITERION = R.styleable.MRZOCRView_mrzocr_correctnessCriterion
        @JvmField val TOUCH_TO_FOCUS = R.styleable.MRZOCRView_mrzocr_touchToFocus
        @JvmField val USE_FRONT_CAMERA = R.styleable.MRZOCRView_mrzocr_useFrontCamera
        @JvmField val ROTATION = R.styleable.MRZOCRView_mrzocr_rotation
    }
}
