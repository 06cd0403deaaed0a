// Stand-in for part of the vendor math library fi.velvotro.polarmathsmart (its jar and native libraries are not in the tree and no registry serves them).
package fi.velvotro.polarmathsmart.cyclingtest;

public interface FtpCalculator {
    short convertVo2MaxToFtp(short vo2Max, float weightKg);
}
