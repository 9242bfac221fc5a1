/*
 * Shared app-wide values: a timeout and retry count, session and activity timestamps, Indonesian
 * label tables for occupations, months and item classes, groups of Android permissions and two
 * fixed texts. Several fields are public and not final, so any code can change them at runtime and
 * every reader sees the change.
 */
package com.renlara.mb.util;

import android.Manifest;

import java.util.Calendar;
import java.util.Date;

public final class Constants {
    public static final Long TIMEOUT_SECONDS = 10L;
    public static final Integer MAX_RETRIES = 5;

    public static final String SESSION_KEY = null;
    public static final String SESSION_VALUE = null;

    /**
     * Captured once, when the class is first loaded, not at each use.
     */
    public static final Date START_TIME = Calendar.getInstance().getTime();
    public static final Double SCALE_FACTOR = 1000.0;
    /**
     * Process-wide timestamps that start at 0 until something assigns them and return to 0 when
     * the process restarts.
     */
    public static long lastSyncTime = 0;
    public static long lastRequestTime = 0;
    public static long SESSION_TIMEOUT_MS = 180000; // default 3 menit ms = millisecond
    public static long lastActiveTime = 0;

    /**
     * Each entry holds a code, a semicolon and display text starting with the same code; the first
     * entry is blank on both sides of the semicolon, and 099 follows 036.
     */
    public static final String[] OCCUPATIONS = {
        " ;  - ",
        "001;001 - Akunting/Keuangan",
        "002;002 - Customer service",
        "003;003 - Engineering",
        "004;004 - Eksekutif",
        "005;005 - Administrasi umum",
        "006;006 - Komputer",
        "007;007 - Konsultan",
        "008;008 - Marketing",
        "009;009 - Pendidikan",
        "010;010 - Pemerintahan",
        "011;011 - Militer",
        "012;012 - Pensiunan",
        "013;013 - Pelajar/Mahasiswa",
        "014;014 - Wiraswasta",
        "015;015 - Polisi",
        "016;016 - Petani",
        "017;017 - Nelayan",
        "018;018 - Peternak",
        "019;019 - Dokter",
        "020;020 - Tenaga Medis (Perawat, Bidan, dsb)",
        "021;021 - Hukum (Pengacara, Notaris)",
        "022;022 - Perhotelan & Restoran (Koki, Bartender, dsb)",
        "023;023 - Peneliti",
        "024;024 - Desainer",
        "025;025 - Arsitek",
        "026;026 - Pekerja Seni (Artis, Musisi, Pelukis, dsb)",
        "027;027 - Pengamanan",
        "028;028 - Pialang/Broker",
        "029;029 - Distributor",
        "030;030 - Transportasi Udara (Pilot, Pramugari)",
        "031;031 - Transportasi Laut (Nahkoda, ABK)",
        "032;032 - Transportasi Darat (Masinis, Sopir, Kondektur)",
        "033;033 - Buruh (Buruh Pabrik, Buruh Bangunan, Buruh Tani)",
        "034;034 - Pertukangan & Pengrajin",
        "035;035 - Ibu Rumah Tangga",
        "036;036 - Pekerja Informal (Asisten Rumah Tangga, Asongan)",
        "099;099 - Lain-lain",
    };

    /**
     * Index 0 is January, so a 0-based month such as Calendar.MONTH indexes it directly, while a
     * 1-based month needs one subtracted.
     */
    public static final String[] MONTH_NAMES = {
        "Januari",
        "Februari",
        "Maret",
        "April",
        "Mei",
        "Juni",
        "Juli",
        "Agustus",
        "September",
        "Oktober",
        "November",
        "Desember",
    };

    public static final String[] MONTH_SHORT_NAMES = {
        "Jan",
        "Feb",
        "Mar",
        "Apr",
        "Mei",
        "Jun",
        "Jul",
        "Agu",
        "Sep",
        "Okt",
        "Nov",
        "Des",
    };

    /**
     * Labels of the info list's item classes, indexed by the item's 1-based class code (summary and
     * list mode).
     */
    public static final String[] typeLabels = {
        "Kelas 1",
        "Kelas 2",
        "Kelas 3",
    };
    /**
     * Refers to the same array object, not a copy, so a write through one name is seen through the
     * other.
     */
    public static final String[] categoryLabels = typeLabels;

    public static final String[] REQUIRED_PERMISSIONS = new String[] {
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.INTERNET,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.READ_PHONE_STATE
    };
    public static final String[] CONTACTS_PERMISSIONS = new String[] {
            Manifest.permission.READ_CONTACTS
    };
    /**
     * Both entries also appear in REQUIRED_PERMISSIONS.
     */
    public static final String[] STORAGE_PERMISSIONS = new String[] {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    public static String rejectedPage = "<html><head><title>Request Rejected</title></head>";
    /**
     * The embedded newline makes this message span two lines when shown.
     */
    public static String blockedMessage = "Akun telah diblokir oleh KAWANKITA\nhubungi 1500100";
}
