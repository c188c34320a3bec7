/*
 * Works out the column actions that turn a source char array into a target: SUBSTITUTION 0,
 * INSERTION 1, DELETION 2. diff walks both arrays together. Runs of characters in the supported
 * set are aligned by computeDiffRange with an edit-distance matrix and a backtrack. Unsupported
 * characters are matched one for one, or inserted or deleted so that they line up. Each INSERTION
 * consumes one target character, each DELETION one source character and each SUBSTITUTION one of
 * each, so the non-deletion actions always number target.length.
 */
package app.ticker;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class TextDiff {
  public static final int INSERTION = 1;
  public static final int SUBSTITUTION = 0;
  public static final int DELETION = 2;

  public static int min3(int first, int second, int third) {
    return Math.min(first, Math.min(second, third));
  }

  public static void computeDiffRange(List<Integer> result, char[] source, char[] target, int sourceStart, int sourceEnd, int targetStart, int targetEnd) {
    int sourceLength = sourceEnd - sourceStart;
    int targetLength = targetEnd - targetStart;
    int maxLength = Math.max(sourceLength, targetLength);
    // Equal-length ranges skip the matrix and are all substitutions, so "12" to "34" gives [0,0],
    // and two empty ranges add nothing.
    if (sourceLength == targetLength) {
      TextDiff.appendRepeated(result, maxLength, SUBSTITUTION);
      return;
    }
    // Levenshtein distance matrix over the two ranges
    int[][] distances = new int[sourceLength + 1][targetLength + 1];
    for (int row = 0; row < sourceLength + 1; ++row) {
      distances[row][0] = row;
    }
    for (int col = 0; col < targetLength + 1; ++col) {
      distances[0][col] = col;
    }
    for (int row = 1; row < sourceLength + 1; ++row) {
      for (int col = 1; col < targetLength + 1; ++col) {
        // Cost is 0 when the two characters are equal, so matching characters pass along the
        // diagonal for free.
        int cost = source[sourceStart + (row - 1)] == target[targetStart + (col - 1)] ? 0 : 1;
        distances[row][col] = min3(distances[row - 1][col] + 1, distances[row][col - 1] + 1, distances[row - 1][col - 1] + cost);
      }
    }
    // Walk back from the bottom-right corner, collecting actions in reverse
    ArrayList<Integer> steps = new ArrayList<Integer>(maxLength * 2);
    int row = sourceLength;
    int col = targetLength;
    // Ties favour substitution. INSERTION needs left strictly below both up and diagonal, and
    // DELETION needs up strictly below diagonal. For example, "1" to "12" gives left 0, up 2 and
    // diagonal 1 at the corner, so INSERTION is chosen; then left and up are 1 and diagonal is 0,
    // so SUBSTITUTION; reversed, that is [0,1].
    while (row > 0 || col > 0) {
      if (row != 0) {
        if (col != 0) {
          int left = distances[row][col - 1];
          int up = distances[row - 1][col];
          int diagonal = distances[row - 1][col - 1];
          if (left < up && left < diagonal) {
            steps.add(TextDiff.INSERTION);
          } else if (up < diagonal) {
            steps.add(TextDiff.DELETION);
            --row;
            continue;
          } else {
            steps.add(TextDiff.SUBSTITUTION);
            --row;
          }
        } else {
          // On the first column only deletions remain, and on the first row (the else branch) only
          // insertions remain.
          steps.add(TextDiff.DELETION);
          --row;
          continue;
        }
      } else {
        steps.add(TextDiff.INSERTION);
      }
      --col;
    }
    // The backtrack collects actions from the end, so they are appended in reverse to restore
    // left-to-right order.
    for (int index = steps.size() - 1; index >= 0; --index) {
      result.add(steps.get(index));
    }
  }

  /**
   * Returns the exclusive end index of the supported run starting at start, not a length: the
   * first unsupported index, or chars.length if there is none.
   */
  public static int noneChangeTypeLength(char[] chars, int start, Set<Character> supported) {
    for (int index = start; index < chars.length; ++index) {
      if (supported.contains(chars[index])) continue;
      return index;
    }
    return chars.length;
  }

  public static int[] diff(char[] source, char[] target, Set<Character> supported) {
    ArrayList<Integer> actions = new ArrayList<Integer>();
    int sourceIndex = 0;
    int targetIndex = 0;
    while (true) {
      boolean sourceDone = sourceIndex == source.length;
      boolean targetDone = targetIndex == target.length;
      if (sourceDone && targetDone) break;
      // Once one array is used up, the rest of the other array becomes all insertions or all
      // deletions.
      if (sourceDone) {
        TextDiff.appendRepeated(actions, target.length - targetIndex, INSERTION);
        break;
      }
      if (targetDone) {
        TextDiff.appendRepeated(actions, source.length - sourceIndex, DELETION);
        break;
      }
      boolean oldSetChange = supported.contains(source[sourceIndex]);
      boolean newSetChange = supported.contains(target[targetIndex]);
      if (oldSetChange && newSetChange) {
        // The scan starts one past the current index because that character is already known to be
        // supported. For example, with digits supported, "1,5" to "12,5" aligns "1" with "12" as
        // [0,1], then ',' as 0 and "5" as 0, giving [0,1,0,0].
        int sourceEnd = TextDiff.noneChangeTypeLength(source, sourceIndex + 1, supported);
        int targetEnd = TextDiff.noneChangeTypeLength(target, targetIndex + 1, supported);
        TextDiff.computeDiffRange(actions, source, target, sourceIndex, sourceEnd, targetIndex, targetEnd);
        sourceIndex = sourceEnd;
        targetIndex = targetEnd;
        continue;
      }
      // A supported source character facing an unsupported target character inserts the target
      // character, so the unsupported character gets its own column.
      if (oldSetChange) {
        actions.add(INSERTION);
        ++targetIndex;
        continue;
      }
      if (newSetChange) {
        actions.add(DELETION);
        ++sourceIndex;
        continue;
      }
      actions.add(SUBSTITUTION);
      ++sourceIndex;
      ++targetIndex;
    }
    // The list of boxed actions is copied into a plain int array in the same order.
    int[] res = new int[actions.size()];
    for (int idx = 0; idx < actions.size(); ++idx) {
      res[idx] = actions.get(idx);
    }
    return res;
  }

  public static void appendRepeated(List<Integer> list, int count, int value) {
    for (int index = 0; index < count; ++index) {
      list.add(value);
    }
  }
}
