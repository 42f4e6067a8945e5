// Stands in for ML Kit barcode scanning, decoding through ZXing.
package com.google.mlkit.vision.barcode.common;

import android.graphics.Rect;
import androidx.annotation.Nullable;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.client.result.AddressBookParsedResult;
import com.google.zxing.client.result.CalendarParsedResult;
import com.google.zxing.client.result.EmailAddressParsedResult;
import com.google.zxing.client.result.GeoParsedResult;
import com.google.zxing.client.result.ISBNParsedResult;
import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ProductParsedResult;
import com.google.zxing.client.result.ResultParser;
import com.google.zxing.client.result.SMSParsedResult;
import com.google.zxing.client.result.TelParsedResult;
import com.google.zxing.client.result.URIParsedResult;
import com.google.zxing.client.result.WifiParsedResult;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/** One decoded code: its text, where it is, and the content ZXing's result parsers find in it. */
public final class Barcode {
    /**
     * These numbers differ from ML Kit's value types, where TYPE_TEXT is 7 and TYPE_URL is 8;
     * there is also no TYPE_UNKNOWN here, so content that no parser recognises gets TYPE_TEXT.
     */
    public static final int TYPE_TEXT = 1;
    public static final int TYPE_URL = 2;
    public static final int TYPE_CONTACT_INFO = 3;
    public static final int TYPE_EMAIL = 4;
    public static final int TYPE_PHONE = 5;
    public static final int TYPE_SMS = 6;
    public static final int TYPE_WIFI = 7;
    public static final int TYPE_GEO = 8;
    public static final int TYPE_CALENDAR_EVENT = 9;
    public static final int TYPE_PRODUCT = 10;

    private final String rawValue;
    private final Rect boundingBox = new Rect();
    private int valueType = TYPE_TEXT;
    private ContactInfo contactInfo;
    private Email email;
    private Phone phone;
    private Sms sms;
    private WiFi wifi;
    private GeoPoint geoPoint;
    private CalendarEvent calendarEvent;

    public Barcode(Result result) {
        rawValue = result.getText();
        ResultPoint[] points = result.getResultPoints();
        if (points != null && points.length > 0) {
            // The box spans only ZXing's result points, which for a QR code are the centres of its
            // finder patterns, so it is smaller than the printed code, while ML Kit's box
            // surrounds the whole code.
            boundingBox.set((int) points[0].getX(), (int) points[0].getY(), (int) points[0].getX(), (int) points[0].getY());
            for (ResultPoint point : points) {
                boundingBox.union((int) point.getX(), (int) point.getY());
            }
        }
        ParsedResult parsed = ResultParser.parseResult(result);
        if (parsed instanceof AddressBookParsedResult) {
            AddressBookParsedResult r = (AddressBookParsedResult) parsed;
            valueType = TYPE_CONTACT_INFO;
            contactInfo = new ContactInfo(r);
        } else if (parsed instanceof EmailAddressParsedResult) {
            EmailAddressParsedResult r = (EmailAddressParsedResult) parsed;
            valueType = TYPE_EMAIL;
            email = new Email(first(r.getTos()), r.getSubject(), r.getBody());
        } else if (parsed instanceof TelParsedResult) {
            valueType = TYPE_PHONE;
            phone = new Phone(((TelParsedResult) parsed).getNumber());
        } else if (parsed instanceof SMSParsedResult) {
            SMSParsedResult r = (SMSParsedResult) parsed;
            valueType = TYPE_SMS;
            sms = new Sms(first(r.getNumbers()), r.getBody());
        } else if (parsed instanceof WifiParsedResult) {
            WifiParsedResult r = (WifiParsedResult) parsed;
            valueType = TYPE_WIFI;
            wifi = new WiFi(r.getSsid(), r.getPassword(), r.getNetworkEncryption());
        } else if (parsed instanceof GeoParsedResult) {
            GeoParsedResult r = (GeoParsedResult) parsed;
            valueType = TYPE_GEO;
            geoPoint = new GeoPoint(r.getLatitude(), r.getLongitude());
        } else if (parsed instanceof CalendarParsedResult) {
            valueType = TYPE_CALENDAR_EVENT;
            calendarEvent = new CalendarEvent((CalendarParsedResult) parsed);
        } else if (parsed instanceof URIParsedResult) {
            // Web links only; app schemes such as fb:// stay text.
            String uri = ((URIParsedResult) parsed).getURI();
            valueType = uri.startsWith("http://") || uri.startsWith("https://") ? TYPE_URL : TYPE_TEXT;
        } else if (parsed instanceof ProductParsedResult || parsed instanceof ISBNParsedResult) {
            valueType = TYPE_PRODUCT;
        }
    }

    private static String first(String[] values) {
        return values != null && values.length > 0 ? values[0] : null;
    }

    public String getRawValue() {
        return rawValue;
    }

    public int getValueType() {
        return valueType;
    }

    public Rect getBoundingBox() {
        return boundingBox;
    }

    public ContactInfo getContactInfo() {
        return contactInfo;
    }

    public Email getEmail() {
        return email;
    }

    public Phone getPhone() {
        return phone;
    }

    public Sms getSms() {
        return sms;
    }

    public WiFi getWifi() {
        return wifi;
    }

    public GeoPoint getGeoPoint() {
        return geoPoint;
    }

    public CalendarEvent getCalendarEvent() {
        return calendarEvent;
    }

    public static final class ContactInfo {
        private final PersonName name;
        private final List<Phone> phones = new ArrayList<>();
        private final List<Email> emails = new ArrayList<>();
        private final List<Address> addresses = new ArrayList<>();
        private final String[] urls;
        private final String organization;

        ContactInfo(AddressBookParsedResult r) {
            String formattedName = first(r.getNames());
            name = formattedName != null ? new PersonName(formattedName) : null;
            if (r.getPhoneNumbers() != null) {
                for (String number : r.getPhoneNumbers()) {
                    phones.add(new Phone(number));
                }
            }
            if (r.getEmails() != null) {
                for (String address : r.getEmails()) {
                    emails.add(new Email(address, null, null));
                }
            }
            if (r.getAddresses() != null) {
                for (String address : r.getAddresses()) {
                    addresses.add(new Address(address.split("\n")));
                }
            }
            urls = r.getURLs() != null ? r.getURLs() : new String[0];
            organization = r.getOrg();
        }

        public PersonName getName() {
            return name;
        }

        public List<Phone> getPhones() {
            return phones;
        }

        public List<Email> getEmails() {
            return emails;
        }

        public List<Address> getAddresses() {
            return addresses;
        }

        public String[] getUrls() {
            return urls;
        }

        public String getOrganization() {
            return organization;
        }
    }

    public static final class PersonName {
        private final String formattedName;

        PersonName(String formattedName) {
            this.formattedName = formattedName;
        }

        public String getFormattedName() {
            return formattedName;
        }
    }

    public static final class Address {
        private final String[] addressLines;

        Address(String[] addressLines) {
            this.addressLines = addressLines;
        }

        public String[] getAddressLines() {
            return addressLines;
        }
    }

    public static final class Email {
        private final String address;
        private final String subject;
        private final String body;

        Email(String address, String subject, String body) {
            this.address = address;
            this.subject = subject;
            this.body = body;
        }

        public String getAddress() {
            return address;
        }

        public String getSubject() {
            return subject;
        }

        public String getBody() {
            return body;
        }
    }

    public static final class Phone {
        private final String number;

        Phone(String number) {
            this.number = number;
        }

        public String getNumber() {
            return number;
        }
    }

    public static final class Sms {
        private final String phoneNumber;
        private final String message;

        Sms(String phoneNumber, String message) {
            this.phoneNumber = phoneNumber;
            this.message = message;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public String getMessage() {
            return message;
        }
    }

    public static final class WiFi {
        private final String ssid;
        private final String password;
        /**
         * The encryption type is a string here, whereas ML Kit's WiFi reports it as an int
         * constant.
         */
        private final String encryptionType;

        WiFi(String ssid, String password, String encryptionType) {
            this.ssid = ssid;
            this.password = password;
            this.encryptionType = encryptionType;
        }

        public String getSsid() {
            return ssid;
        }

        public String getPassword() {
            return password;
        }

        /** As written in the code: "WPA", "WEP" or "nopass". */
        public String getEncryptionType() {
            return encryptionType;
        }
    }

    public static final class GeoPoint {
        private final double lat;
        private final double lng;

        GeoPoint(double lat, double lng) {
            this.lat = lat;
            this.lng = lng;
        }

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }
    }

    public static final class CalendarEvent {
        private final String summary;
        private final String location;
        private final String description;
        private final CalendarDateTime start;
        private final CalendarDateTime end;

        CalendarEvent(CalendarParsedResult r) {
            summary = r.getSummary();
            location = r.getLocation();
            description = r.getDescription();
            start = new CalendarDateTime(r.getStartTimestamp(), r.isStartAllDay());
            // No DTEND and no DURATION: ZXing gives -1.
            end = r.getEndTimestamp() < 0 ? null : new CalendarDateTime(r.getEndTimestamp(), r.isEndAllDay());
        }

        @Nullable
        public String getSummary() {
            return summary;
        }

        @Nullable
        public String getLocation() {
            return location;
        }

        @Nullable
        public String getDescription() {
            return description;
        }

        public CalendarDateTime getStart() {
            return start;
        }

        public CalendarDateTime getEnd() {
            return end;
        }
    }

    /** Date fields of an event time; a date-only value has no raw value. */
    public static final class CalendarDateTime {
        private final String rawValue;
        private final int year;
        private final int month;
        private final int day;
        private final int hours;
        private final int minutes;
        private final int seconds;

        CalendarDateTime(long millis, boolean allDay) {
            // ZXing puts a date-only value at midnight GMT and a date-time at its instant.
            TimeZone zone = allDay ? TimeZone.getTimeZone("GMT") : TimeZone.getDefault();
            Calendar calendar = Calendar.getInstance(zone);
            calendar.setTimeInMillis(millis);
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH) + 1;
            day = calendar.get(Calendar.DAY_OF_MONTH);
            hours = calendar.get(Calendar.HOUR_OF_DAY);
            minutes = calendar.get(Calendar.MINUTE);
            seconds = calendar.get(Calendar.SECOND);
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd'T'HHmmss", Locale.ENGLISH);
            format.setTimeZone(zone);
            // The raw value is rebuilt from the parsed instant in the device's time zone, so a
            // time written with a trailing Z or an offset comes back shifted and without that
            // suffix, and an all-day date gives null; ML Kit returns the text as written in the
            // code.
            rawValue = allDay ? null : format.format(calendar.getTime());
        }

        public String getRawValue() {
            return rawValue;
        }

        public int getYear() {
            return year;
        }

        public int getMonth() {
            return month;
        }

        public int getDay() {
            return day;
        }

        public int getHours() {
            return hours;
        }

        public int getMinutes() {
            return minutes;
        }

        public int getSeconds() {
            return seconds;
        }
    }
}
