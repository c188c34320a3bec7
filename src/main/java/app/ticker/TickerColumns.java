package app.ticker;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.robinhood.ticker.a_2;
import com.robinhood.ticker.b_2;
import com.robinhood.ticker.c_2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class TickerColumns {
  public final c_2 config;
  public final ArrayList<b_2> columns = new ArrayList();
  public a_2[] characterLists;
  public Set<Character> characterSet;

  public TickerColumns(c_2 config) {
    this.config = config;
  }

  public void draw(Canvas canvas, Paint paint) {
    int size = this.columns.size();
    for (int index = 0; index < size; ++index) {
      b_2 column = this.columns.get(index);
      column.b(canvas, paint);
      canvas.translate(column.e(), 0.0f);
    }
  }

  public char[] currentChars() {
    int size = this.columns.size();
    char[] chars = new char[size];
    for (int index = 0; index < size; ++index) {
      chars[index] = this.columns.get(index).d();
    }
    return chars;
  }

  public float getCurrentWidth() {
    float width = 0.0f;
    int size = this.columns.size();
    for (int index = 0; index < size; ++index) {
      width += this.columns.get(index).e();
    }
    return width;
  }

  public float getTargetWidth() {
    float width = 0.0f;
    int size = this.columns.size();
    for (int index = 0; index < size; ++index) {
      width += this.columns.get(index).f();
    }
    return width;
  }

  public void resetAnimation() {
    int size = this.columns.size();
    for (int index = 0; index < size; ++index) {
      this.columns.get(index).g();
    }
  }

  public void setAnimationProgress(float progress) {
    int size = this.columns.size();
    for (int index = 0; index < size; ++index) {
      this.columns.get(index).h(progress);
    }
  }

  public a_2[] getCharacterLists() {
    return this.characterLists;
  }

  public void setCharacterLists(String... lists) {
    this.characterLists = new a_2[lists.length];
    for (int index = 0; index < lists.length; ++index) {
      this.characterLists[index] = new a_2(lists[index]);
    }
    this.characterSet = new HashSet();
    for (int index = 0; index < lists.length; ++index) {
      this.characterSet.addAll(this.characterLists[index].d());
    }
    for (b_2 column : this.columns) {
      column.j(this.characterLists);
    }
  }

  public void setText(char[] text) {
    if (this.characterLists == null) {
      throw new IllegalStateException("Need to call #setCharacterLists first.");
    }
    // Drop columns that have already collapsed to zero width
    int columnIndex = 0;
    while (columnIndex < this.columns.size()) {
      if (this.columns.get(columnIndex).e() > 0.0f) {
        ++columnIndex;
        continue;
      }
      this.columns.remove(columnIndex);
    }
    int[] actions = TextDiff.diff(this.currentChars(), text, this.characterSet);
    int textIndex = 0;
    int targetColumn = 0;
    for (int actionIndex = 0; actionIndex < actions.length; ++actionIndex) {
      switch (actions[actionIndex]) {
        default: {
          throw new IllegalArgumentException("Unknown action: " + actions[actionIndex]);
        }
        case 1: {
          this.columns.add(targetColumn, new b_2(this.characterLists, this.config));
        }
        case 0: {
          this.columns.get(targetColumn).k(text[textIndex++]);
          ++targetColumn;
          continue;
        }
        case 2:
      }
      this.columns.get(targetColumn).k('\u0000');
      ++targetColumn;
    }
  }
}
