/*
 * Pairs a permission string with a display name and an icon id, and can travel through an Intent
 * either as Serializable or as Parcelable.
 */
package com.cyroza.ecmall.gpermission;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.Serializable;

/**
 * 权限实体对象 保存权限与权限描述
 */
public class PermissionItem implements Serializable,Parcelable {
    //权限
    public final String permission;

    /**
     * 权限图标
     */
    public int imageId;

    /**
     * 权限名称
     */
    public String name;

    public PermissionItem(String mPermission) {
        permission = mPermission;
    }

    /**
     * Equality depends only on name. Two distinct items are equal when both names are non-empty
     * and identical; permission and imageId are ignored, and an item with an empty name equals
     * only itself.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof PermissionItem) {
            PermissionItem permissionItem = (PermissionItem) obj;

            if (!TextUtils.isEmpty(permissionItem.name) && !TextUtils.isEmpty(name) && permissionItem.name.equals(name)) {
                return true;
            }
        }

       return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The fields are written as permission, imageId, then name, and the Parcel constructor
        // must read them in that same order.
        dest.writeString(this.permission);
        dest.writeInt(this.imageId);
        dest.writeString(this.name);
    }

    protected PermissionItem(Parcel in) {
        this.permission = in.readString();
        this.imageId = in.readInt();
        this.name = in.readString();
    }

    public static final Creator<PermissionItem> CREATOR = new Creator<PermissionItem>() {
        @Override
        public PermissionItem createFromParcel(Parcel source) {
            return new PermissionItem(source);
        }

        @Override
        public PermissionItem[] newArray(int size) {
            return new PermissionItem[size];
        }
    };
}
