/*
 * Holds one decoded license entry, either a named feature with a TimeStep value and data bytes, or
 * an X.509 signing certificate. parse decodes a length-prefixed record: a one-byte name length and
 * a UTF-8 name. The name "X509" is followed by a two-byte big-endian certificate length and a DER
 * certificate. Any other name is followed by a one-byte TimeStep length and the TimeStep, then a
 * two-byte big-endian data length and the data. Both variants must end exactly at ofs + len.
 */
package licensing.protocol;

import crypto.TimeStep;

import exceptions.LicenseException;
import errors.ErrorCode;

import java.io.ByteArrayInputStream;
import java.io.UnsupportedEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Date;

public class LicenseEntry {
    private final String name;
    private final TimeStep feature;
    private final EntryType type;
    private final byte[] data;
    private final X509Certificate certificate;

    public enum EntryType {
        Feature,
        SigningCertificate
    }

    public LicenseEntry(String feature_name, TimeStep val, byte[] the_data) {
        name = feature_name;
        feature = val;
        data = the_data;
        type = EntryType.Feature;
        certificate = null;
    }

    public LicenseEntry(X509Certificate cert)
    {
        certificate = cert;
        type = EntryType.SigningCertificate;
        name = "X509";
        feature = null;
        data = null;
    }

    public static LicenseEntry parse(byte[] payload, int ofs, int len) throws LicenseException
    {
        //get the subject name
        int to = ofs + len;
        // Masking with 0xFF reads the byte as 0..255 instead of a negative value.
        int nlen = payload[ofs++] & 0xFF;
        int po = ofs + nlen;
        // An empty name is rejected, as is a name running past the record end.
        if ((po > to) || (nlen == 0)) {
            throw new LicenseException(ErrorCode.INVALID_DATA_FORMAT, "License format invalid");
        }
        String subject;
        try {
            subject = new String(payload, ofs, nlen, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new LicenseException(ErrorCode.INVALID_DATA_FORMAT, "License format invalid");
        }
        ofs = po;
        if ("X509".equals(subject))
        {
            //get the certificate
            int cl = ((payload[(ofs++)] & 0xFF) << 8 | payload[(ofs++)] & 0xFF) + ofs;
            // The certificate must exactly fill the rest of the record and be non-empty.
            if ((cl != to) || (ofs == cl))
            {
                throw new LicenseException(ErrorCode.INVALID_DATA_FORMAT, "License format invalid: invalid certificate encoded length!");
            }
            byte[] encCert = Arrays.copyOfRange(payload, ofs, cl);
            CertificateFactory f;
            X509Certificate certificate;
            try
            {
                ByteArrayInputStream in = new ByteArrayInputStream(encCert);
                f = CertificateFactory.getInstance("X509");
                certificate = (X509Certificate)f.generateCertificate(in);
            }
            catch (CertificateException e)
            {
                throw new LicenseException(ErrorCode.INVALID_DATA_FORMAT, "Unable to deserialize X509 certificate entry!");
            }
            return new LicenseEntry(certificate);
        }
        //get the feature
        int bl = (payload[(ofs++)] & 0xFF) + ofs;
        if (bl > to) {
            throw new LicenseException(ErrorCode.INVALID_DATA_FORMAT, "License format invalid");
        }
        // Worked example with ofs 0 and len 10, name "abc": the name is bytes 1..3, the TimeStep
        // length byte at 4 is 2, and the TimeStep is bytes 5..6. The data length at 7..8 is 1, so
        // bl = 1 + 9 = 10, which equals to.
        TimeStep timeStep = TimeStep.parse(payload, ofs, bl-ofs);

        //parse the data
        ofs = bl;
        bl = ((payload[(ofs++)] & 0xFF) << 8 | payload[(ofs++)] & 0xFF) + ofs;
        // The data field must end exactly at the record end and hold at least one byte.
        if ((bl != to) || (ofs == bl))
        {
            throw new LicenseException(ErrorCode.INVALID_DATA_FORMAT, "License format invalid");
        }
        byte[] d = Arrays.copyOfRange(payload, ofs, bl);
        return new LicenseEntry(subject, timeStep, d);
    }

    private Date getExpirationDate(){
        // Only certificate entries are built with a null feature, unless a caller passes null to
        // the feature constructor.
        if (this.feature != null) {
            return this.feature.toDate();
        } else {
            return null;
        }
    }

    public TimeStep getFeature() {
        return feature;
    }
    public String getName() {
        return name;
    }
    public EntryType getType() {
        return type;
    }

    @Override
    public String toString() {
        // Feature entries show the object identity, name and expiration date; certificate entries
        // show the certificate's subject name.
        if (type == EntryType.Feature)
            return super.toString() + " -> " + name + ": " + getExpirationDate();
        else {
            return "X509 -> " + certificate.getSubjectDN();
        }
    }
}
