/*
 * Immutable upload part created only through Builder. build rejects an empty media type and needs
 * either a File or a byte array. When sending, OkHttpStack uses the file if it exists on disk and
 * falls back to the bytes otherwise.
 */
package com.cyroza.ecmall.frame.http.core;

import android.text.TextUtils;

import java.io.File;

public class RequestFile {
	/**
	 * Ready-made values for setMediaType; any other non-empty type string is accepted too.
	 */
	public final static String MEDIA_PNG = "image/png";
	public final static String MEDIA_JPG = "image/jpg";
	public final static String MEDIA_GIF = "image/gif";
	private File mFile;
	private byte[] mBytes;
	private String mMediaType;
	private String mFileName;

	public byte[] getByte() {
		return mBytes;
	}

	public File getFile() {
		return mFile;
	}

	public String getFileName() {
		return mFileName;
	}

	public String getMediaType() {
		return mMediaType;
	}

	private RequestFile(Builder builder) {
		mFile = builder.mFile;
		mBytes = builder.mBytes;
		mMediaType = builder.mMediaType;
		mFileName = builder.mFileName;
	}

	public static class Builder {
		private File mFile;
		private byte[] mBytes;
		private String mMediaType;
		private String mFileName;

		/**
		 * The media type is checked first, so a missing type is reported even when no content is
		 * set. The file name is never checked and may stay null.
		 */
		public RequestFile build() {
			if (TextUtils.isEmpty(mMediaType)) {
				throw new IllegalArgumentException("upload file mediaType is not empty");
			}
			if (mFile != null || mBytes != null) {
				return new RequestFile(this);
			} else {
				throw new IllegalArgumentException("upload file is not empty");
			}
		}

		public Builder setBytes(byte[] bs) {
			mBytes = bs;
			return this;
		}

		public Builder setFile(File file) {
			mFile = file;
			return this;
		}

		public Builder setFileName(String fileName) {
			mFileName = fileName;
			return this;
		}

		public Builder setMediaType(String mediaType) {
			mMediaType = mediaType;
			return this;
		}

	}

}
