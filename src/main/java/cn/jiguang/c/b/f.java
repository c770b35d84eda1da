/*
 * A Handler bound to a given Looper that dispatches messages on behalf of the e instance it holds.
 * A static initializer builds the string table z, which later supplies log tags, log text and
 * Bundle keys. handleMessage logs each message. A message whose Bundle names another target is
 * forwarded with its whole Bundle; any other message is handled by a switch on message.what that
 * calls into e, h and other helpers. Codes 1006 and 1007 schedule 1010 and 1011 back onto this
 * same handler, and any exception thrown while handling is swallowed.
 */
package cn.jiguang.c.b;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.jiguang.c.a_2;

final class f extends Handler
{
  /**
   * Holds 15 strings, indices 0 to 14, filled once by the static block and read-only afterward.
   */
  private static final String[] z;
  /**
   * The e passed to the constructor. Its field i is used as the Context for many calls below.
   */
  final e a_4;

  // Decodes the obfuscated string table: each char is XORed with a five-value key.
  static
  {
    // Slots are filled in a fixed order. The default branch (stage -1) writes slot 0; stages 0 to
    // 12 then write slots 1 to 13, and stage 13 writes slot 14.
    String[] strings = new String[15];
    int slot = 0;
    String encoded = "";
    int stage = -1;
    decodeLoop: while (true)
    {
      char[] chars = encoded.toCharArray();
      int length = chars.length;
      int pos = 0;
      int checkEnd;
      if (length <= 1)
      {
        checkEnd = 0;
      }
      else
      {
        checkEnd = 1;
      }
      while (true)
      {
        if (checkEnd == 0)
        {
          int keyPos = pos;
          char[] buffer = chars;
          while (true)
          {
            char ch = buffer[pos];
            int key;
            // The key depends on the position modulo 5, so positions 0, 5 and 10 share one key.
            switch (keyPos % 5)
            {
            case 0:
              key = 113;
              break;
            case 1:
              key = 71;
              break;
            case 2:
              key = 82;
              break;
            case 3:
              key = 106;
              break;
            default:
              key = 64;
              break;
            }
            // XOR with the same key is its own inverse, so applying the same key twice gives back
            // the input char.
            buffer[pos] = (char) (key ^ ch);
            pos = keyPos + 1;
            if (length != 0)
            {
              break;
            }
            buffer = chars;
            keyPos = pos;
            pos = length;
          }
          checkEnd = 1;
          continue;
        }
        if (length <= pos)
        {
          // Interned so that equal strings share one instance.
          String decoded = new String(chars).intern();
          switch (stage)
          {
          case 0:
            strings[slot] = decoded;
            slot = 2;
            encoded = "";
            stage = 1;
            continue decodeLoop;
          case 1:
            strings[slot] = decoded;
            slot = 3;
            encoded = "";
            stage = 2;
            continue decodeLoop;
          case 2:
            strings[slot] = decoded;
            slot = 4;
            encoded = "";
            stage = 3;
            continue decodeLoop;
          case 3:
            strings[slot] = decoded;
            slot = 5;
            encoded = "";
            stage = 4;
            continue decodeLoop;
          case 4:
            strings[slot] = decoded;
            slot = 6;
            encoded = "";
            stage = 5;
            continue decodeLoop;
          case 5:
            strings[slot] = decoded;
            slot = 7;
            encoded = "";
            stage = 6;
            continue decodeLoop;
          case 6:
            strings[slot] = decoded;
            slot = 8;
            encoded = "";
            stage = 7;
            continue decodeLoop;
          case 7:
            strings[slot] = decoded;
            slot = 9;
            encoded = "";
            stage = 8;
            continue decodeLoop;
          case 8:
            strings[slot] = decoded;
            slot = 10;
            encoded = "";
            stage = 9;
            continue decodeLoop;
          case 9:
            strings[slot] = decoded;
            slot = 11;
            encoded = "";
            stage = 10;
            continue decodeLoop;
          case 10:
            strings[slot] = decoded;
            slot = 12;
            encoded = "";
            stage = 11;
            continue decodeLoop;
          case 11:
            strings[slot] = decoded;
            slot = 13;
            encoded = "";
            stage = 12;
            continue decodeLoop;
          case 12:
            strings[slot] = decoded;
            slot = 14;
            encoded = "";
            stage = 13;
            continue decodeLoop;
          case 13:
            strings[slot] = decoded;
            // z is assigned only after all 15 slots are set. The labeled break then leaves the
            // outer loop.
            z = strings;
            break decodeLoop;
          default:
            strings[slot] = decoded;
            slot = 1;
            encoded = "";
            stage = 0;
            continue decodeLoop;
          }
        }
        checkEnd = 0;
      }
    }
  }

  public f(e dispatcher, Looper looper)
  {
    // Passing the looper means handleMessage runs on that looper's thread, not on the caller's.
    super(looper);
    this.a_4 = dispatcher;
  }

  @Override
  public final void handleMessage(Message message)
  {
    super.handleMessage(message);
    cn.jiguang.d.d.a(z[5], z[4] + message.toString());
    // The try covers forwarding and every case. A failure in any branch is dropped without a log,
    // and the handler keeps serving later messages.
    try
    {
      String targetKey = "";
      Bundle data = message.getData();
      if (data != null)
      {
        targetKey = data.getString(z[1]);
      }
      // Messages addressed elsewhere are forwarded; the rest are handled here.
      if (!cn.jiguang.f.h.a(targetKey) && !targetKey.equals(a_2.a_4))
      {
        cn.jiguang.c.d.a.a();
        // The no-argument call runs first. The forwarded call then receives e's context, the
        // target key and the full Bundle.
        cn.jiguang.c.d.a.a(this.a_4.i, targetKey, data);
      }
      else
      {
        switch (message.what)
        {
        case 1001:
          // Logs, then runs two helpers with the application context and e's context.
          cn.jiguang.d.d.c(z[5], z[8]);
          cn.jiguang.f.a.h(this.a_4.i.getApplicationContext());
          cn.jiguang.c.d.b.a(this.a_4.i, a.b);
          break;
        case 1002:
          cn.jiguang.a.c.c.a(this.a_4.i);
          break;
        case 1003:
          this.a_4.g();
          break;
        case 1004:
          e.access$5600(this.a_4, true);
          break;
        case 1005:
          e.access$5600(this.a_4, false);
          break;
        // Pending 1010 and 1011 messages are cancelled before a new 1011 is queued, so repeated
        // 1006s keep pushing it back. For example, 1006 at 0 s and again at 2 s leaves a single
        // 1011 due at 5 s.
        case 1006:
          removeMessages(1011);
          removeMessages(1010);
          sendEmptyMessageDelayed(1011, 3000L);
          break;
        case 1007:
          // Earlier pending 1010s are not removed, so two 1007s queue two 1010s; a later 1006
          // cancels them all.
          sendEmptyMessageDelayed(1010, 200L);
          break;
        case 1010:
          // Passes e together with e's own a_4 field.
          e.access$5500(this.a_4, this.a_4.a_4);
          break;
        case 1011:
          this.a_4.e();
          break;
        case 1022:
          e.access$5900(this.a_4);
          break;
        case 1031:
          cn.jiguang.f.a.h(this.a_4.i.getApplicationContext());
          break;
        case 1032:
          cn.jiguang.c.d.d.a().a(this.a_4.i);
          break;
        case 7301:
          // Cases 7301, 7303, 7304 and 7306 all read the same long key z[7]. getData() creates an
          // empty Bundle when there is none, so a missing value reads as 0.
          e.access$5800(this.a_4, message.getData().getLong(z[7]));
          break;
        case 7303:
          e.access$6000(this.a_4, message.getData().getLong(z[7]));
          break;
        case 7304:
          e.access$4700(this.a_4, message.getData().getLong(z[7]));
          break;
        case 7306:
          // Also passes arg2 alongside the long.
          e.access$5400(this.a_4, message.getData().getLong(z[7]), message.arg2);
          break;
        case 7307:
          // Only resets the shared flag g.b_3 to false.
          g.b_3.set(false);
          break;
        case 7401:
        {
          Bundle bundle = message.getData();
          if (bundle == null)
          {
            cn.jiguang.d.d.h(z[5], z[6]);
            break;
          }
          // The int, bytes and string are read from keys z[13], z[12] and z[10], then passed as
          // body, value, sequence.
          int sequence = bundle.getInt(z[13]);
          byte[] body = bundle.getByteArray(z[12]);
          String value = bundle.getString(z[10]);
          h.a().b(body, value, sequence);
          break;
        }
        case 7402:
        {
          Bundle bundle = message.getData();
          if (bundle == null)
          {
            cn.jiguang.d.d.h(z[5], z[3]);
            break;
          }
          String value = bundle.getString(z[10]);
          // The long and string come from the Bundle; message.obj is passed on unchanged.
          h.a().a(message.getData().getLong(z[7]), value, message.obj);
          break;
        }
        case 7403:
          // Cases 7403 and 7404 act only when obj is an i. A null obj logs z[2] or z[14], and an
          // obj of another type logs z[11] or z[0].
          if (message.obj != null)
          {
            if (message.obj instanceof i)
            {
              h.a().b((i) message.obj);
              break;
            }
            cn.jiguang.d.d.g(z[5], z[11]);
            break;
          }
          cn.jiguang.d.d.g(z[5], z[2]);
          break;
        case 7404:
          if (message.obj != null)
          {
            if (message.obj instanceof i)
            {
              h.a().a((i) message.obj);
              break;
            }
            cn.jiguang.d.d.g(z[5], z[0]);
            break;
          }
          cn.jiguang.d.d.g(z[5], z[14]);
          break;
        default:
          // Unknown codes are logged with the code appended to z[9].
          cn.jiguang.d.d.g(z[5], z[9] + message.what);
          break;
        }
      }
    }
    catch (Exception ignored)
    {
    }
  }
}
