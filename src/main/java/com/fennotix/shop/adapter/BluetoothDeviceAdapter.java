/*
 * Feeds a list view with Bluetooth devices, keeping bonded devices ahead of unbonded ones. Each
 * bonded row is labelled connected or not by comparing its address with connectedAddress. When a
 * non-null list is passed in, the adapter keeps that same list object. Every notifyDataSetChanged
 * reorders it in place before the redraw, so both addDevice and outside changes followed by a
 * notify end up sorted. connectedAddress starts as the default address from DefaultDevicePrefs,
 * and setConnectedAddress replaces it; the new value shows on the next redraw.
 */
package com.fennotix.shop.adapter;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fennotix.shop.R;
import com.fennotix.uiwidgetutillib.bluetooth.connection.DefaultDevicePrefs;

import java.util.ArrayList;

/**
 * 蓝牙设备列表适配器
 */
public class BluetoothDeviceAdapter extends BaseAdapter {
    /**
     * Compared by exact string equality with each bonded row's address; null means no row matches.
     */
    private String connectedAddress;
    private ArrayList<BluetoothDevice> devices;

    /**
     * 创建一个列表信息的适配器
     *
     * @param context 列表信息上下文
     * @param list    传入的列表信息数据源集合
     */
    public BluetoothDeviceAdapter(Context context, ArrayList<BluetoothDevice> list) {
        // A null list becomes an empty one, so getCount, getView and addDevice can use devices
        // without null checks.
        this.devices = list == null ? new ArrayList<>() : list;
        connectedAddress = DefaultDevicePrefs.getDefaultAddress(context);
    }

    @Override
    public void notifyDataSetChanged() {
        if (devices != null) {
            // Sorting runs before super, so the list view already reads the new order when it asks
            // for rows.
            devices = sortByBondState(devices);
        }
        super.notifyDataSetChanged();
    }

    /**
     * Stable split: bonded devices come first, then the rest, each group in its earlier order; for
     * example [A unbonded, B bonded, C unbonded, D bonded] becomes [B, D, A, C]. Lists of fewer
     * than two items are returned untouched.
     */
    private ArrayList<BluetoothDevice> sortByBondState(ArrayList<BluetoothDevice> devices) {
        if (devices == null) {
            return null;
        }
        if (devices.size() < 2) {
            return devices;
        }
        ArrayList<BluetoothDevice> bondedDevice = new ArrayList<>();
        ArrayList<BluetoothDevice> unbondedDevice = new ArrayList<>();
        BluetoothDevice info;
        int size = devices.size();
        for (int i = 0; i < size; i++) {
            info = devices.get(i);
            if (info.getBondState() == BluetoothDevice.BOND_BONDED) {
                bondedDevice.add(info);
            } else {
                unbondedDevice.add(info);
            }
        }

        // Refilling the same list instead of returning a new one keeps the caller's reference in
        // step with the sorted order.
        devices.clear();
        devices.addAll(bondedDevice);
        devices.addAll(unbondedDevice);

        bondedDevice.clear();
        unbondedDevice.clear();

        return devices;
    }

    public void setConnectedAddress(String address) {
        connectedAddress = address;
    }

    public void addDevice(BluetoothDevice device) {
        if (device == null) {
            return;
        }

        // contains uses BluetoothDevice.equals, which compares addresses, so a device reported
        // again during a scan is not added twice.
        if (!devices.contains(device)) {
            devices.add(device);
            notifyDataSetChanged(); // 更新填充后排序显示
        }
    }

    @Override
    public int getCount() {
        return devices.size();
    }

    @Override
    public Object getItem(int position) {
        return getDevice(position);
    }

    public BluetoothDevice getDevice(int position) {
        return devices.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so after a re-sort the same id may point at another device.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BluetoothDeviceViewHolder holder = null;
        if (convertView == null) {
            holder = new BluetoothDeviceViewHolder();
            convertView = View.inflate(parent.getContext(), R.layout.adapter_bt_device, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.txt_adapter_bt_name);
            holder.addressView = (TextView) convertView.findViewById(R.id.txt_adapter_bt_address);
            holder.bondStateView = (TextView) convertView.findViewById(R.id.btn_adapter_bt_has_bond);
            convertView.setTag(holder);
        } else {
            holder = (BluetoothDeviceViewHolder) convertView.getTag();
        }

        BluetoothDevice device = devices.get(position);

        // 显示蓝牙设备名称
        String name = TextUtils.isEmpty(device.getName()) ? "未知设备" : device.getName();
        holder.nameView.setText(name);

        // 显示蓝牙设备的物理地址
        String address = TextUtils.isEmpty(device.getAddress()) ? "未知地址" : device.getAddress();
        holder.addressView.setText(address);

        // 已配对的蓝牙设备，连接状态显示
        if (device.getBondState() == BluetoothDevice.BOND_BONDED) {
            if (address.equals(connectedAddress)) {
                holder.bondStateView.setText("已连接");
            } else {
                holder.bondStateView.setText("未连接");
            }
        } else {
            // Unbonded devices get this label whatever connectedAddress holds.
            holder.bondStateView.setText("未匹配");
        }

        return convertView;
    }

    // 蓝牙适配器中用到的优化控件
    static class BluetoothDeviceViewHolder {

        TextView nameView;
        TextView addressView;
        TextView bondStateView;
    }
}
