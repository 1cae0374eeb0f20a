#!/usr/bin/env python3
"""Resource step of the Maven build (generate-sources), run as: aapt_build.py <basedir> <target>.

1. Takes the AARs that maven-dependency-plugin copied to target/aars apart: classes.jar and
   libs/*.jar into target/classes (test-only AARs into target/test-classes), res/ into
   target/aar-res/<name>, with the three aapt2-era forms that aapt1 refuses rewritten.
2. Pins the ids of the committed R.java: a public.xml and an ids.xml written from it, with the
   types attr (0x03 in R.java) and anim (0x01) exchanged, because aapt1 wants attr as type 0x01.
3. Runs Debian's aapt over src/main/res with the AAR res as overlays into target/resources.apk.
4. Exchanges the two type ids back everywhere in the apk (resources.arsc and every compiled XML)
   and in the text symbols, fails if a committed id differs from the table, and writes the
   library R classes (only the names each library's R.txt lists) to target/generated-sources/r.
"""
import os
import re
import shutil
import struct
import subprocess
import sys
import zipfile

FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
TEST_ONLY = ("androidx.test.",)
A, B = 0x01, 0x03  # the two type ids exchanged: anim and attr in R.java

base, target = sys.argv[1], sys.argv[2]
res_dir = os.path.join(base, "src/main/res")
manifest = os.path.join(base, "src/main/AndroidManifest.xml")
r_java = os.path.join(base, "src/main/java/com/pritetia/R.java")
aars = os.path.join(target, "aars")
aar_res = os.path.join(target, "aar-res")
work = os.path.join(target, "aapt")
gen_r = os.path.join(target, "generated-sources/r")
apk = os.path.join(target, "resources.apk")


def swap_id(v):
    if v >> 24 == 0x7F:
        t = (v >> 16) & 0xFF
        if t == A:
            return (v & 0xFF00FFFF) | (B << 16)
        if t == B:
            return (v & 0xFF00FFFF) | (A << 16)
    return v


# ---------------------------------------------------------------- 1. the AARs
def unpack_aars():
    libs = []  # (package, R.txt text)
    stamp = os.path.join(aar_res, ".stamp")
    listing = "\n".join(sorted(os.listdir(aars)))
    fresh = not os.path.exists(stamp) or open(stamp).read() != listing
    if fresh:
        shutil.rmtree(aar_res, ignore_errors=True)
        os.makedirs(aar_res)
    for name in sorted(os.listdir(aars)):
        if not name.endswith(".aar"):
            continue
        test_only = name.startswith(TEST_ONLY)
        with zipfile.ZipFile(os.path.join(aars, name)) as z:
            names = z.namelist()
            pkg = re.search(r'package="([^"]+)"', z.read("AndroidManifest.xml").decode()).group(1)
            rtxt = z.read("R.txt").decode() if "R.txt" in names else ""
            if not test_only and rtxt.strip():
                libs.append((pkg, rtxt, os.path.join(aar_res, name[:-4])))
            if not fresh:
                continue
            out = os.path.join(target, "test-classes" if test_only else "classes")
            for jar in [n for n in names if n == "classes.jar" or (n.startswith("libs/") and n.endswith(".jar"))]:
                tmp = os.path.join(aar_res, "jar.tmp")
                with open(tmp, "wb") as f:
                    f.write(z.read(jar))
                with zipfile.ZipFile(tmp) as j:
                    for e in j.namelist():
                        if e.endswith(".class"):
                            j.extract(e, out)
                os.remove(tmp)
            if test_only:
                continue
            for n in names:
                if n.startswith("res/") and not n.endswith("/"):
                    dest = os.path.join(aar_res, name[:-4], n)
                    os.makedirs(os.path.dirname(dest), exist_ok=True)
                    data = z.read(n)
                    if n.endswith(".xml"):
                        data = fix_aapt2_forms(n, data.decode("utf-8")).encode("utf-8")
                    with open(dest, "wb") as f:
                        f.write(data)
    if fresh:
        with open(stamp, "w") as f:
            f.write(listing)
    return libs


def fix_aapt2_forms(path, text):
    folder = path.split("/")[1]
    if folder.startswith("values"):
        text = re.sub(r"<id\s+name=", '<item type="id" name=', text)
        text = re.sub(r'(<attr\s+)format="[^"]*"\s+(name="android:[^"]+")', r"\1\2", text)
        text = re.sub(r'(<attr\s+name="android:[^"]+")\s+format="[^"]*"', r"\1", text)
    elif folder.startswith("layout"):
        text = re.sub(r'"@id/', '"@+id/', text)
    return text


# ---------------------------------------------------------------- 2. the pins
def committed_ids():
    """(type, field name) -> id, and the styleable names, from the committed R.java."""
    ids, cur = {}, None
    for line in open(r_java, encoding="utf-8"):
        m = re.match(r"\s*public static final class (\w+)", line)
        if m:
            cur = m.group(1)
            continue
        m = re.match(r"\s*public static final int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+);", line)
        if m and cur != "styleable":
            ids[(cur, m.group(1))] = int(m.group(2), 0)
    return ids


VALUE_TAGS = {"string": "string", "color": "color", "dimen": "dimen", "style": "style", "attr": "attr",
              "bool": "bool", "integer": "integer", "array": "array", "string-array": "array",
              "integer-array": "array", "plurals": "plurals", "drawable": "drawable", "fraction": "fraction"}


def defined_names(dirs):
    """(type, field name) -> resource name, for everything the res dirs define."""
    found = {}
    for d in dirs:
        if not os.path.isdir(d):
            continue
        for folder in os.listdir(d):
            kind = folder.split("-")[0]
            for f in os.listdir(os.path.join(d, folder)):
                path = os.path.join(d, folder, f)
                if kind != "values":
                    name = f.split(".")[0]
                    found[(kind, name)] = name
                    if f.endswith(".xml"):
                        for i in re.findall(r'"@\+id/([\w.]+)"', open(path, encoding="utf-8").read()):
                            found[("id", i)] = i
                    continue
                text = open(path, encoding="utf-8").read()
                for tag, name in re.findall(r"<([\w-]+)\s[^>]*?\bname=\"([^\"]+)\"", text):
                    if tag == "item":
                        continue
                    t = VALUE_TAGS.get(tag)
                    if t and not name.startswith("android:"):
                        found[(t, name.replace(".", "_"))] = name
                for t, name in re.findall(r'<item\s+type="(\w+)"\s+name="([^"]+)"', text):
                    found[(t, name.replace(".", "_"))] = name
                for name, t in re.findall(r'<item\s+name="([^"]+)"\s+type="(\w+)"', text):
                    found[(t, name.replace(".", "_"))] = name
    return found


def write_pins(ids, found):
    pins = os.path.join(work, "pins/values")
    os.makedirs(pins, exist_ok=True)
    with open(os.path.join(pins, "ids.xml"), "w") as f:
        f.write("<resources>\n")
        for (t, n) in sorted(ids):
            if t == "id":
                f.write('  <item type="id" name="%s"/>\n' % n)
        f.write("</resources>\n")
    pinned = {(t, n): v for (t, n), v in ids.items() if t == "id" or (t, n) in found}
    for t, tid in (("anim", A), ("attr", B)):
        # aapt1 places the two types only where a pin names them: pin one library entry if need be
        if not any(k[0] == t for k in pinned):
            n = min(k[1] for k in found if k[0] == t)
            pinned[(t, n)] = 0x7F000000 | tid << 16
    with open(os.path.join(pins, "public.xml"), "w") as f:
        f.write("<resources>\n")
        for (t, n), v in sorted(pinned.items()):
            f.write('  <public type="%s" name="%s" id="0x%08x"/>\n' % (t, found.get((t, n), n), swap_id(v)))
        f.write("</resources>\n")
    return os.path.join(work, "pins")


# ---------------------------------------------------------------- 4. the swap back
def swap_value(buf, off):
    """A Res_value at off: size(2) res0(1) dataType(1) data(4)."""
    dtype = buf[off + 3]
    if dtype in (0x01, 0x02, 0x07, 0x08):
        v = struct.unpack_from("<I", buf, off + 4)[0]
        struct.pack_into("<I", buf, off + 4, swap_id(v))


def swap_arsc(data):
    buf = bytearray(data)
    hsize = struct.unpack_from("<H", buf, 2)[0]
    pos = hsize
    while pos < len(buf):
        ctype, chsize, csize = struct.unpack_from("<HHI", buf, pos)
        if ctype == 0x0200:
            swap_package(buf, pos, chsize, csize)
        pos += csize
    return bytes(buf)


def swap_package(buf, pkg, hsize, size):
    type_strings = struct.unpack_from("<I", buf, pkg + 8 + 4 + 256)[0]
    pool = pkg + type_strings
    count = struct.unpack_from("<I", buf, pool + 8)[0]
    assert count >= 3, "too few types"
    offs = pool + struct.unpack_from("<H", buf, pool + 2)[0]
    a = struct.unpack_from("<I", buf, offs + 4 * (A - 1))[0]
    b = struct.unpack_from("<I", buf, offs + 4 * (B - 1))[0]
    struct.pack_into("<I", buf, offs + 4 * (A - 1), b)
    struct.pack_into("<I", buf, offs + 4 * (B - 1), a)
    pos = pkg + hsize
    end = pkg + size
    while pos < end:
        ctype, chsize, csize = struct.unpack_from("<HHI", buf, pos)
        if ctype in (0x0201, 0x0202):
            tid = buf[pos + 8]
            buf[pos + 8] = B if tid == A else A if tid == B else tid
        if ctype == 0x0201:
            entry_count, entries_start = struct.unpack_from("<II", buf, pos + 12)
            for i in range(entry_count):
                eo = struct.unpack_from("<I", buf, pos + chsize + 4 * i)[0]
                if eo == 0xFFFFFFFF:
                    continue
                e = pos + entries_start + eo
                esize, flags = struct.unpack_from("<HH", buf, e)
                if flags & 0x0001:
                    parent, n = struct.unpack_from("<II", buf, e + 8)
                    struct.pack_into("<I", buf, e + 8, swap_id(parent))
                    m = e + esize
                    for _ in range(n):
                        struct.pack_into("<I", buf, m, swap_id(struct.unpack_from("<I", buf, m)[0]))
                        swap_value(buf, m + 4)
                        m += 12
                else:
                    swap_value(buf, e + esize)
        pos += csize


def swap_xml(data):
    buf = bytearray(data)
    if struct.unpack_from("<H", buf, 0)[0] != 0x0003:
        return data
    pos = struct.unpack_from("<H", buf, 2)[0]
    while pos < len(buf):
        ctype, chsize, csize = struct.unpack_from("<HHI", buf, pos)
        if ctype == 0x0180:
            for i in range(pos + chsize, pos + csize, 4):
                struct.pack_into("<I", buf, i, swap_id(struct.unpack_from("<I", buf, i)[0]))
        elif ctype == 0x0102:
            ext = pos + chsize
            astart, asize, acount = struct.unpack_from("<HHH", buf, ext + 8)
            for i in range(acount):
                swap_value(buf, ext + astart + i * asize + 12)
        elif ctype == 0x0104:
            swap_value(buf, pos + chsize + 4)
        pos += csize
    return bytes(buf)


def swap_apk(src, dest):
    with zipfile.ZipFile(src) as zin, zipfile.ZipFile(dest, "w") as zout:
        for info in zin.infolist():
            data = zin.read(info.filename)
            if info.filename == "resources.arsc":
                data = swap_arsc(data)
            elif info.filename.endswith(".xml"):
                data = swap_xml(data)
            zout.writestr(info, data, compress_type=info.compress_type)


def swap_text(text):
    return re.sub(r"0x7f0([13])([0-9a-f]{4})", lambda m: "0x7f0%s%s" % ("3" if m.group(1) == "1" else "1", m.group(2)), text)


# ---------------------------------------------------------------- 5. R
def parse_symbols(text):
    table = {}
    for line in text.splitlines():
        parts = line.split(" ", 3)
        if len(parts) == 4:
            table[(parts[1], parts[2])] = (parts[0], parts[3])
    return table


def check_committed(ids, table):
    bad = []
    for (t, n), v in sorted(ids.items()):
        got = table.get((t, n))
        if got and int(got[1], 0) != v:
            bad.append("R.%s.%s: committed 0x%08x, table %s" % (t, n, v, got[1]))
    if bad:
        sys.exit("aapt_build: the table disagrees with the committed R.java:\n  " + "\n  ".join(bad))


def write_library_r(libs, table):
    shutil.rmtree(gen_r, ignore_errors=True)
    for pkg, rtxt, _ in libs:
        by_type = {}
        for line in rtxt.splitlines():
            parts = line.split(" ", 3)
            if len(parts) == 4 and (parts[1], parts[2]) in table:
                kind, value = table[(parts[1], parts[2])]
                by_type.setdefault(parts[1], []).append((kind, parts[2], value))
        d = os.path.join(gen_r, *pkg.split("."))
        os.makedirs(d, exist_ok=True)
        with open(os.path.join(d, "R.java"), "w") as f:
            f.write("/* Written by tools/aapt_build.py from the app's resource table. */\n")
            f.write("package %s;\n\npublic final class R {\n" % pkg)
            for t, fields in sorted(by_type.items()):
                f.write("  public static final class %s {\n" % t)
                for kind, name, value in fields:
                    if kind == "int[]":
                        f.write("    public static final int[] %s = %s;\n" % (name, value))
                    else:
                        f.write("    public static final int %s = %s;\n" % (name, value))
                f.write("  }\n")
            f.write("}\n")


def main():
    os.makedirs(os.path.join(work, "gen"), exist_ok=True)
    libs = unpack_aars()
    lib_res = [os.path.join(r, "res") for _, _, r in libs if os.path.isdir(os.path.join(r, "res"))]
    ids = committed_ids()
    found = defined_names([res_dir] + lib_res)
    pins = write_pins(ids, found)
    raw = os.path.join(work, "raw.apk")
    cmd = ["aapt", "package", "-f", "--auto-add-overlay", "--no-version-vectors", "-M", manifest,
           "-I", FRAMEWORK, "-F", raw, "-J", os.path.join(work, "gen"), "--output-text-symbols", work, "-S", res_dir, "-S", pins]
    for r in lib_res:
        cmd += ["-S", r]
    proc = subprocess.run(cmd, capture_output=True, text=True)
    if proc.returncode != 0:
        sys.stderr.write(proc.stdout + proc.stderr)
        sys.exit("aapt_build: aapt failed")
    for line in open(os.path.join(work, "R.txt")):
        kind = line.split(" ")[1]
        if kind in ("anim", "attr") and int(line.split(" ")[3], 0) >> 16 & 0xFF != (B if kind == "anim" else A):
            sys.exit("aapt_build: %s is not type 0x%02x: res/ must define a pinned %s" % (kind, B if kind == "anim" else A, kind))
    swap_apk(raw, apk)
    table = parse_symbols(swap_text(open(os.path.join(work, "R.txt")).read()))
    check_committed(ids, table)
    write_library_r(libs, table)


main()
