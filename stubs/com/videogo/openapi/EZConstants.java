package com.videogo.openapi;

/**
 * Stand-in for the EZVIZ SDK's constants (EZVIZ is not served): pan/tilt directions and actions.
 */
public class EZConstants {

    public enum EZPTZCommand {
        EZPTZCommandUp, EZPTZCommandDown, EZPTZCommandLeft, EZPTZCommandRight
    }

    public enum EZPTZAction {
        EZPTZActionSTART, EZPTZActionSTOP
    }
}
