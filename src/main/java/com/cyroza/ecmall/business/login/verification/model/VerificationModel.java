/*
 * Declares no fields or methods.
 */
package com.cyroza.ecmall.business.login.verification.model;

public class VerificationModel {
}
