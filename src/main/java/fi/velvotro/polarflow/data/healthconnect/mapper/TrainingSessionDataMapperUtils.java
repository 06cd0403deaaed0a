/*
 * Translates numeric sport ids into Health Connect exercise type codes through one fixed switch
 * table. The method is stateless and always returns a value, falling back to 0 for any id the
 * table does not map.
 */
package fi.velvotro.polarflow.data.healthconnect.mapper;

/**
 * Maps sport ids to Health Connect exercise types. Ids without a mapping give 0.
 * */
public final class TrainingSessionDataMapperUtils {

  /**
   * Single shared instance. The private constructor below keeps any other instance from being
   * created.
   */
  public static final TrainingSessionDataMapperUtils INSTANCE = new TrainingSessionDataMapperUtils();

  private TrainingSessionDataMapperUtils() {
  }

  /**
   * Pure lookup with no side effects. Any int is accepted, including negatives and ids above the
   * table's range, and the result is either 0 or one of the codes listed in the cases.
   */
  public final int sportIdToExerciseType(int sportId) {
    int exerciseType;
    // Each case label appears once, because Java rejects duplicate labels. The order of groups has
    // no effect on which code an id gets.
    switch (sportId) {
      case 1:
      case 4:
      case 19:
      case 27:
      case 36:
      case 72:
      case 75:
      case 77:
      case 80:
      case 84:
      case 92:
      case 178:
        // Example: sport ids 1, 4 and 178 all fall into this group and yield 56. Many sport ids
        // can share one exercise type.
        exerciseType = 56;
        break;
      case 2:
      case 5:
      case 38:
      case 74:
      case 76:
      case 79:
      case 81:
      case 86:
      case 177:
      case 189:
      case 195:
        exerciseType = 8;
        break;
      case 3:
      case 9:
        // Example: an id of 3 or 9 maps to 79.
        exerciseType = 79;
        break;
      case 6:
      case 7:
      case 24:
      case 25:
      case 59:
      case 60:
      case 85:
      case 87:
      case 112:
      case 113:
        exerciseType = 61;
        break;
      case 8:
        exerciseType = 53;
        break;
      case 10:
      case 29:
      case 30:
        exerciseType = 60;
        break;
      case 11:
        exerciseType = 37;
        break;
      case 12:
      case 188:
      case 193:
      case 197:
        exerciseType = 76;
        break;
      case 13:
        exerciseType = 66;
        break;
      case 14:
        exerciseType = 2;
        break;
      case 15:
      case 148:
        exerciseType = 70;
        break;
      case 16:
      case 50:
      case 53:
      case 54:
      case 82:
      case 93:
      case 107:
      case 108:
      case 128:
      case 129:
      case 130:
      case 131:
      case 132:
      case 133:
      case 134:
      case 135:
      case 136:
      case 137:
      case 138:
      case 139:
      case 140:
      case 141:
      case 142:
      case 143:
      case 144:
      case 145:
      case 146:
      case 147:
      case 149:
      case 150:
      case 151:
      case 152:
      case 153:
      case 154:
      case 155:
      case 156:
      case 157:
      case 159:
      case 160:
      case 161:
      case 162:
      case 163:
      case 164:
      case 165:
      case 166:
      case 167:
      case 168:
      case 169:
      case 170:
      case 171:
      case 172:
      case 173:
      case 174:
      case 175:
      case 176:
      case 180:
      case 181:
      case 182:
      case 183:
      case 184:
      case 190:
      case 191:
      case 194:
      // The explicitly listed ids here get the same 0 as every unlisted id, such as 999 or -1.
      // Listing them only records that they are known to have no mapping.
      default:
        exerciseType = 0;
        break;
      // Java matches case labels wherever they sit, so labels placed after default still catch
      // their ids. For example, 17 yields 57, not 0, and default runs only when no label matches.
      case 17:
        exerciseType = 57;
        break;
      case 18:
      case 118:
        exerciseType = 9;
        break;
      case 22:
        exerciseType = 62;
        break;
      case 23:
      case 103:
        exerciseType = 74;
        break;
      case 28:
        exerciseType = 39;
        break;
      case 32:
        exerciseType = 26;
        break;
      case 33:
      case 64:
        exerciseType = 83;
        break;
      case 34:
        exerciseType = 36;
        break;
      case 35:
        exerciseType = 32;
        break;
      case 39:
        exerciseType = 64;
        break;
      case 40:
        exerciseType = 14;
        break;
      case 41:
      case 192:
        exerciseType = 5;
        break;
      case 42:
      case 104:
        exerciseType = 4;
        break;
      case 43:
        exerciseType = 55;
        break;
      case 45:
      case 49:
        exerciseType = 78;
        break;
      case 46:
      case 187:
        exerciseType = 38;
        break;
      case 47:
        exerciseType = 28;
        break;
      case 48:
        exerciseType = 35;
        break;
      case 52:
      case 67:
      case 119:
      case 120:
      case 121:
      case 122:
      case 123:
      case 124:
      case 125:
        exerciseType = 16;
        break;
      case 55:
        exerciseType = 25;
        break;
      case 56:
      case 110:
      case 115:
      case 158:
        exerciseType = 44;
        break;
      case 57:
      case 126:
        exerciseType = 13;
        break;
      case 58:
        exerciseType = 10;
        break;
      case 63:
        exerciseType = 69;
        break;
      case 65:
        exerciseType = 48;
        break;
      case 66:
      case 111:
      case 127:
        exerciseType = 71;
        break;
      case 73:
      case 78:
      case 105:
        exerciseType = 73;
        break;
      case 88:
        exerciseType = 58;
        break;
      case 89:
        exerciseType = 82;
        break;
      case 90:
      case 186:
        exerciseType = 31;
        break;
      case 91:
        exerciseType = 75;
        break;
      case 94:
      case 179:
        exerciseType = 51;
        break;
      case 95:
      case 96:
        exerciseType = 46;
        break;
      case 100:
      case 101:
      case 102:
        exerciseType = 72;
        break;
      case 109:
        exerciseType = 11;
        break;
      case 114:
        exerciseType = 34;
        break;
      case 116:
        exerciseType = 63;
        break;
      case 117:
        exerciseType = 54;
        break;
      case 185:
        exerciseType = 68;
        break;
    }

    // Each branch assigns exerciseType before breaking, so the variable is always set by the time
    // it is returned.
    return exerciseType;
  }
}
